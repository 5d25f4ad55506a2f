/*
 * Maps the TEAM_LIST feature to a plain intent for the team list screen and ignores any query
 * parameters on the link.
 */
package com.belravel.nba.mobile.resolvers;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.team.MLSETeamListActivity;

public class MLSETeamListResolver extends AbstractYcUrlResolver {
    private static final String[] FEATURES = new String[]{"TEAM_LIST"};

    @Override
    public String[] getFeatures() {
        return FEATURES;
    }

    @Override
    public Intent resolve(YCUrl ycUrl, Context context) {
        return new Intent(context, MLSETeamListActivity.class);
    }
}
