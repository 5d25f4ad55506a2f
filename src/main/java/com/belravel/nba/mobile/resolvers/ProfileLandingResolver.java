/*
 * Answers PROFILE_LANDING links with the intent built by ProfileLandingActivity.buildIntent;
 * nothing in the link is read.
 */
package com.belravel.nba.mobile.resolvers;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.profile.ProfileLandingActivity;

public class ProfileLandingResolver extends AbstractYcUrlResolver {
    @Override
    public Intent resolve(YCUrl ycUrl, Context context) {
        return ProfileLandingActivity.buildIntent(context);
    }

    private static final String[] FEATURES = new String[]{"PROFILE_LANDING"};

    @Override
    public String[] getFeatures() {
        return FEATURES;
    }
}
