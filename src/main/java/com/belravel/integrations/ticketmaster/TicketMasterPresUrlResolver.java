/*
 * Turns a TM_PRESENCE feature URL into a launch intent. resolve first copies the URL's query
 * parameters into the static YCTMPresenceLoginAPIInitializer, which the launched activity reads in
 * onCreate and configurePresence. It then builds an intent for TicketMasterPresLauncherActivity
 * carrying the branding color and optional quick and auto login flags. The initializer is set
 * before the intent is returned, so it is in place when the activity starts.
 */
package com.belravel.integrations.ticketmaster;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.belravel.common.android.integrations.IntegrationYCUrlResolver;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.YCUrl;

/**
 * Resolver to launch the TicketMaster Presence feature with the login parameters taken from the YCUrl.
 */

public class TicketMasterPresUrlResolver extends IntegrationYCUrlResolver {
    /**
     * -1 means no branding color, and the extra is then left out.
     */
    int brandingColor = -1;

    public TicketMasterPresUrlResolver(){
        brandingColor = -1;
    }

    public TicketMasterPresUrlResolver(int color){
        this.brandingColor = color;
    }

    @Override
    public String[] getFeatures() {
        // Handles only the TM_PRESENCE feature, the same string the activity reports as its
        // analytics major string.
        return new String[]{"TM_PRESENCE"};
    }

    //initialize YCTMPresenceLoginAPIInitializer with passed parameters and start
    // TicketMasterPresLauncherActivity
    @Override
    public Intent resolve(YCUrl ycUrl, Context context)
    {
        parseYCUrl(ycUrl);

        // pass API keys and client ID and secret as params
        YCTMPresenceLoginAPIInitializer.initialize(
                new YCTMPresenceLoginAPIInitializer.Builder().
                        clientId(ycUrl.getQueryParameter("clientID")).
                        clientSecret(ycUrl.getQueryParameter("clientSecret")).
                        apiKey(ycUrl.getQueryParameter("teamAPIKey")).
                        uwd(ycUrl.getQueryParameter("uwdKey")).
                        teamName(ycUrl.getQueryParameter("teamDisplayName")).
                        venue(ycUrl.getQueryParameter("teamVenueID")).
                        attraction(ycUrl.getQueryParameter("teamAttractionID")).
                        redirect(ycUrl.getQueryParameter("redirectURI")).
                        context(context).
                        useNewAccountManager(ycUrl.getQueryParameter("newAccountManager")).
                        hostKey(ycUrl.getQueryParameter("hostKey")).
                        hostSecret(ycUrl.getQueryParameter("hostSecret")).
                        loginButton(ycUrl.getQueryParameter("loginButton")).
                        expSubDomain(ycUrl.getQueryParameter("expSubDomain")).
                        expAppID(ycUrl.getQueryParameter("expAppID")).
                        expAppName(ycUrl.getQueryParameter("expAppName")).
                        expAppSource(ycUrl.getQueryParameter("expAppSource")).
                        expAPIKey(ycUrl.getQueryParameter("expAPIKey")).
                        expSSOSigningKey(ycUrl.getQueryParameter("expSSOSigningKey")).
                        expAPIVersion(ycUrl.getQueryParameter("expAPIVersion")));

        //launch TicketMaster feature
        Intent i = new Intent(context, TicketMasterPresLauncherActivity.class);
        // Without this extra the activity keeps -1 and leaves the SDK branding unchanged.
        if(brandingColor != -1) {
            DLog.v("checkLogout", "Found in resolver Color C : "+brandingColor);
            i.putExtra(TicketMasterPresLauncherActivity.BRANDINGCOLOR, this.brandingColor);
        }
        // Check if ycUrl contains params for quick login and auto login
        if (!TextUtils.isEmpty(ycUrl.getQueryParameter("quickLogin"))) {
            // Boolean.valueOf gives true only for "true", ignoring case, so any other non-empty
            // value such as "yes" sends false; a missing or empty parameter adds no extra, and the
            // activity keeps its default of true.
            i.putExtra(TicketMasterPresLauncherActivity.EXTRA_TM_QUICK_LOGIN, Boolean.valueOf(ycUrl.getQueryParameter("quickLogin")));
        }
        if (!TextUtils.isEmpty(ycUrl.getQueryParameter("autoLogin"))) {
            i.putExtra(TicketMasterPresLauncherActivity.EXTRA_TM_AUTO_LOGIN, Boolean.valueOf(ycUrl.getQueryParameter("autoLogin")));
        }
        return i;
    }

}
