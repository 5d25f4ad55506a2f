/*
 * Resolves an auth-gated deep link. It reads the target link from the ycURL parameter. When the
 * user is signed in and the named feature is authenticated, the shared resolver turns that link
 * into an intent; otherwise the link goes to the account manager's landing flow under that feature
 * ID.
 */
package com.belravel.nba.mobile.resolvers;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;

public class MLSEAuthGateResolver extends AbstractYcUrlResolver {
    @Override
    public Intent resolve(YCUrl deepLinkUrl, Context context) {
        parseYCUrl(deepLinkUrl);

        String featureId = deepLinkUrl.getQueryParameter("featureID");
        String landingURLString = deepLinkUrl.getQueryParameter("ycURL");

        // Without a target link there is nothing to gate, so no intent is returned.
        if (TextUtils.isEmpty(landingURLString)) {
            return null;
        }

        // A missing featureID falls back to SETTINGS, so the authentication check below always has
        // a feature to test.
        if (TextUtils.isEmpty(featureId)) {
            featureId = "SETTINGS";
        }

        YCUrl landingPage = new YCUrl(landingURLString);

        if (BelravelAccountManager.isUserAuthenticated() && (TextUtils.isEmpty(featureId) || BelravelAccountManager.isFeatureAuthenticated(featureId))) {
            // DO_NOT_LAUNCH has the shared resolver build the target intent without starting it,
            // and that intent is handed back to the caller.
            return YCUrlResolver.get().resolveUrl(landingPage, context, URLResolver.LaunchType.DO_NOT_LAUNCH);
        } else {
            return BelravelAccountManager.initLandingPage(context, featureId, landingPage, false);
        }
    }

    private static final String[] FEATURES = new String[]{"MLSE_AUTH_GATE"};

    @Override
    public String[] getFeatures() {
        return FEATURES;
    }

}
