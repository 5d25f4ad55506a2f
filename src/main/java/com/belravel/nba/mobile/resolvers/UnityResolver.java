/*
 * Registers the YC_UNITY feature but resolves every link to null, so the caller never gets an
 * intent to start.
 */
package com.belravel.nba.mobile.resolvers;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;

public class UnityResolver extends AbstractYcUrlResolver {
    private static final String[] FEATURES = new String[]{"YC_UNITY"};

    @Override
    public Intent resolve(YCUrl ycUrl, Context context) {
        return null;
    }

    @Override
    public String[] getFeatures() {
        return FEATURES;
    }
}
