/*
 * Resolves the WALLPAPERS feature to an intent for the wallpapers screen.
 */
package com.belravel.nba.mobile.resolvers;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.wallpapers.WallpaperActivity;

/**
 * Maps the WALLPAPERS feature to the wallpapers screen.
 */
public class WallpapersResolver extends AbstractYcUrlResolver {
    private static final String[] FEATURES = new String[]{"WALLPAPERS"};

    @Override
    public String[] getFeatures() {
        return FEATURES;
    }

    @Override
    public Intent resolve(YCUrl ycUrl, Context context) {
        // Parameters on the link are not read; every WALLPAPERS link opens the same screen.
        return new Intent(context, WallpaperActivity.class);
    }
}
