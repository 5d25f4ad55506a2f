/*
 * Indeterminate progress bar whose start and stop methods only show and hide it; the spinning runs
 * by itself while it is visible.
 */
package com.belravel.common.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The library's loading spinner.
 */
public class ProgressSpinner extends ProgressBar {
    public ProgressSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    public void startAnimation() {
        setVisibility(VISIBLE);
    }

    public void stopAnimation() {
        setVisibility(GONE);
    }
}
