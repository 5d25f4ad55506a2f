/*
 * A LinearLayout created only from XML; it adds nothing beyond a StatType enum whose values are
 * NUMBER_POS and SEASON, for callers to pass.
 */
package com.belravel.common.android.ui.tablet;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * One row of a stats table; StatType says which columns lead it.
 */
public class StatsGroupStatRow extends LinearLayout {
    public enum StatType { NUMBER_POS, SEASON }

    public StatsGroupStatRow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
