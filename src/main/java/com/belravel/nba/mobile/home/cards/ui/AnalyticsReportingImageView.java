/*
 * Wraps an image view so that it sends major, minor and typeMinor to AnalyticsManager whenever it
 * is attached to a window. Callers set these public fields before attaching it, and every later
 * re-attach sends the event again.
 */
package com.belravel.nba.mobile.home.cards.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.belravel.common.android.analytics.AnalyticsManager;

/**
 * A card view that reports one view event (major, minor, typeMinor) each time it is shown.
 */
public class AnalyticsReportingImageView extends AppCompatImageView {

    public String major, minor, typeMinor, position;

    public AnalyticsReportingImageView(Context context) {
        super(context);
    }

    public AnalyticsReportingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs after the superclass attach. A view with neither major nor typeMinor set reports
        // nothing; minor alone never triggers a report.
        if (major != null || typeMinor != null) AnalyticsManager.registerEvent(major, minor, typeMinor);
    }
}
