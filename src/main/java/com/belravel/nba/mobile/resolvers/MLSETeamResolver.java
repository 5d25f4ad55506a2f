/*
 * Builds the intent for the MLSE_TEAM feature. It copies the link's title, appServerPath and
 * cardPath query parameters onto the team screen's intent as extras.
 */
package com.belravel.nba.mobile.resolvers;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.team.MLSETeamActivity;

public class MLSETeamResolver extends AbstractYcUrlResolver {
    private static final String[] FEATURES = new String[]{"MLSE_TEAM"};

    @Override
    public String[] getFeatures() {
        return FEATURES;
    }

    @Override
    public Intent resolve(YCUrl ycUrl, Context context) {
        parseYCUrl(ycUrl);
        Intent intent = new Intent(context, MLSETeamActivity.class);

        String title = ycUrl.getQueryParameter("title");
        String appServerPath = ycUrl.getQueryParameter("appServerPath");
        String cardPath = ycUrl.getQueryParameter("cardPath");

        // Each extra is added only when its parameter is non-empty, so a missing or blank
        // parameter leaves that extra absent rather than set to null or "". For a link carrying
        // only title=Roster, the intent holds EXTRA_TITLE alone.
        if(!TextUtils.isEmpty(appServerPath)) {
            intent.putExtra(MLSETeamActivity.EXTRA_APP_SERVER_PATH, appServerPath);
        }
        if(!TextUtils.isEmpty(title)) {
            intent.putExtra(MLSETeamActivity.EXTRA_TITLE, title);
        }
        if(!TextUtils.isEmpty(cardPath)) {
            intent.putExtra(MLSETeamActivity.EXTRA_CARD_PATH, cardPath);
        }

        return intent;
    }
}
