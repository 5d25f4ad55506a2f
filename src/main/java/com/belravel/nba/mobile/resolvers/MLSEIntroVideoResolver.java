/*
 * Resolves the MLSE_INTRO_VIDEO feature to the intro video player for the url parameter of the
 * link.
 */
package com.belravel.nba.mobile.resolvers;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.video.MLSEIntroVideoPlayerActivity;

/**
 * yc://feature/MLSE_INTRO_VIDEO?url=... plays the intro video of the url.
 */
public class MLSEIntroVideoResolver extends AbstractYcUrlResolver {
    private static final String[] FEATURES = new String[]{"MLSE_INTRO_VIDEO"};

    @Override
    public String[] getFeatures() {
        return FEATURES;
    }

    @Override
    public Intent resolve(YCUrl ycUrl, Context context) {
        // parseYCUrl fills the inherited url field from the link, so it must run before url is
        // read.
        parseYCUrl(ycUrl);
        // A link without a url yields no intent rather than a player with nothing to play.
        return url == null ? null : MLSEIntroVideoPlayerActivity.buildIntent(context, url);
    }
}
