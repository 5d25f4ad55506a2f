/*
 * Wraps a FrameLayout that holds an inline ad so that it sends major, minor and typeMinor to
 * AnalyticsManager on each attach to a window. The fields must be set before the view is attached.
 */
package com.belravel.nba.mobile.home.cards.ui;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.FrameLayout;

import com.belravel.common.android.analytics.AnalyticsManager;

/**
 * A card view that reports one view event (major, minor, typeMinor) each time it is shown.
 */
public class AnalyticsReportingInlineAdView extends FrameLayout {

    public String major, minor, typeMinor, position;

    public AnalyticsReportingInlineAdView(Context context) {
        super(context);
    }

    public AnalyticsReportingInlineAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reports only when major or typeMinor is non-null. A null minor is passed on as it is.
        if (major != null || typeMinor != null) AnalyticsManager.registerEvent(major, minor, typeMinor);
    }
}
