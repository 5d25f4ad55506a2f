/*
 * Resolves any app URL tagged with the ORCHESTRATED feature to an intent that opens IntroActivity,
 * ignoring the URL's contents.
 */
package com.belravel.nba.mobile.application;

import android.content.Context;
import android.content.Intent;

import ca.orchestrated.mlsear.IntroActivity;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.YCUrl;

public class OrbitalLeafsResolver extends AbstractYcUrlResolver {

    @Override
    public Intent resolve(final YCUrl url, final Context context) {
        Intent intent = new Intent(context, IntroActivity.class);
        DLog.v("orbital", "Calling IntroActivity");
        return intent;
    }

    @Override
    public String[] getFeatures() {
        // The feature key this resolver claims.
        return new String[]{"ORCHESTRATED"};
    }
}
