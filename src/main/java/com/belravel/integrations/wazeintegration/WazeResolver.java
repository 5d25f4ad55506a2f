/*
 * Builds a view intent for Waze's web link from the link's parameters. Coordinates are preferred
 * over an address query, and navigation is always requested.
 */
package com.belravel.integrations.wazeintegration;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;

/**
 * yc://feature/WAZE?lat=..&lng=.. (or ?q=address) opens Waze navigating there (Waze's web link
 * opens the app when installed, the browser otherwise).
 */
public class WazeResolver extends AbstractYcUrlResolver {
    /**
     * getFeatures returns this same shared array, so a caller that changes it changes it for every
     * later call.
     */
    private static final String[] FEATURES = new String[]{"WAZE"};

    @Override
    public Intent resolve(YCUrl ycUrl, Context context) {
        String lat = ycUrl.getQueryParameter("lat");
        String lng = ycUrl.getQueryParameter("lng");
        String q = ycUrl.getQueryParameter("q");
        Uri.Builder uri = Uri.parse("https://waze.com/ul").buildUpon();
        // Both lat and lng are needed; with only one of them, the address query is used instead.
        // For example, lat=40.4 and lng=-80.0 give ll=40.4,-80.0.
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) uri.appendQueryParameter("ll", lat + "," + lng);
        else if (!TextUtils.isEmpty(q)) uri.appendQueryParameter("q", q);
        else return null;
        uri.appendQueryParameter("navigate", "yes");
        return new Intent(Intent.ACTION_VIEW, uri.build());
    }

    @Override
    public String[] getFeatures() {
        return FEATURES;
    }
}
