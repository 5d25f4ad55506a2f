/*
 * Reports its analytics fields when attached to a window. The fields are public and must be set
 * before attachment to be included.
 */
package com.belravel.nba.mobile.home.cards.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

import com.belravel.common.android.analytics.AnalyticsManager;

/**
 * A card view that reports one view event (major, minor, typeMinor) each time it is shown.
 */
public class AnalyticsReportingCardView extends CardView {

    public String major, minor, typeMinor, position;
    public final RedesignAnalyticsReporter redesignAnalyticsReporter = new RedesignAnalyticsReporter();

    public AnalyticsReportingCardView(Context context) {
        super(context);
    }

    public AnalyticsReportingCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This fires on every attach, so a view that is detached and attached again reports again.
        // It is skipped only when major and typeMinor are both null.
        if (major != null || typeMinor != null) AnalyticsManager.registerEvent(major, minor, typeMinor);
    }
}
