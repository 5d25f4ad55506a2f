/*
 * Base class for integrations: every hook has a default, so subclasses override only what they
 * need. It keeps the last segment and the profile's yinzId between calls.
 */
package com.belravel.common.android.thirdparty;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

/**
 * An outside service joined to the app: told of the linked profile, consent changes, SSO logout and
 * ticketing logins, and offered each inbound intent.
 */
public abstract class YinzThirdPartyIntegration {
    public static final String TAG = "YinzThirdPartyIntegration";

    protected String yinzID;
    protected String segment;

    public void linkedProfileAvailable(boolean success, boolean linked, String segment, HashMap<String, String> profileMap) {
        this.segment = segment;
        // The segment is always stored, but the id changes only on a successful result that
        // carries a yinzId, so a failed result keeps the old one.
        if (success && profileMap != null && profileMap.get("yinzId") != null) yinzID = profileMap.get("yinzId");
    }

    /** Returns the intent to hand on to the next integration. */
    public Intent handleThirdPartyIntent(Context context, Intent intent) {
        // By default the intent passes on untouched; returning null stops later integrations from
        // seeing it.
        return intent;
    }

    public void consentUpdated(Context context) {
    }

    public void ycSSOLogout() {
        yinzID = null;
    }

    public void ticketingLoginStateChanged(TicketingProviderType type, boolean loggedIn, String token, String memberId) {
    }
}
