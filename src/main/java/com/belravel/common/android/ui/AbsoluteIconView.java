package com.belravel.common.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A surface on which icons are placed at absolute positions (a shot chart's court).
 */
public class AbsoluteIconView extends FrameLayout {
    public AbsoluteIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
