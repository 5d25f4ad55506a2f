/*
 * Resolves yc URLs for the DRAFT_RESULTS feature to an intent for the draft results screen.
 */
package com.belravel.nba.mobile.resolvers;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.draft.results.DraftResultsActivity;

/**
 * Maps the DRAFT_RESULTS feature to the draft results screen.
 */
public class DraftResultsResolver extends AbstractYcUrlResolver {
    private static final String[] FEATURES = new String[]{"DRAFT_RESULTS"};

    @Override
    public String[] getFeatures() {
        return FEATURES;
    }

    @Override
    public Intent resolve(YCUrl ycUrl, Context context) {
        // The URL's parameters are not read, so every DRAFT_RESULTS link opens the same screen.
        return new Intent(context, DraftResultsActivity.class);
    }
}
