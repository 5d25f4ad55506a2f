/*
 * Wraps a LinearLayout so that it sends major, minor and typeMinor to AnalyticsManager each time
 * it is attached to a window. Because of this, fields set after the view is attached take effect
 * only on the next attach.
 */
package com.belravel.nba.mobile.home.cards.ui;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

import com.belravel.common.android.analytics.AnalyticsManager;

/**
 * A card view that reports one view event (major, minor, typeMinor) each time it is shown.
 */
public class AnalyticsReportingLinearLayout extends LinearLayout {

    public String major, minor, typeMinor, position;

    public AnalyticsReportingLinearLayout(Context context) {
        super(context);
    }

    public AnalyticsReportingLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Either major or typeMinor is enough to report; with both null the attach is silent.
        if (major != null || typeMinor != null) AnalyticsManager.registerEvent(major, minor, typeMinor);
    }
}
