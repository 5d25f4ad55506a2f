/*
 * A plain LinearLayout with only the XML-inflation constructor, adding no behaviour of its own.
 */
package com.belravel.common.android.ui.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The month grid of the schedule calendar.
 */
public class CalendarView extends LinearLayout {
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
