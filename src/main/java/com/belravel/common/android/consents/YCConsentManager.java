/*
 * A lazily created singleton over one preferences file, where each key is a service name and its
 * value is that service's consent. Reads default to granted, so a service never asked about counts
 * as allowed. setConsentStatus saves the answer and then posts a YCConsentUpdate so listeners can
 * read the values again.
 */
package com.belravel.common.android.consents;

import android.content.Context;
import android.content.SharedPreferences;

import com.belravel.common.android.consents.events.YCConsentUpdate;
import com.belravel.common.android.util.RxBus;

/**
 * The user's consents to each outside service, kept in preferences (given until withdrawn); a change
 * is posted as YCConsentUpdate.
 */
public class YCConsentManager {
    public static final String FIREBASE_ANALYTICS = "firebase_analytics";
    public static final String ADMOB = "admob";
    public static final String GOOGLE_IMA = "google_ima";

    private static YCConsentManager instance;
    private final SharedPreferences prefs;

    private YCConsentManager(Context context) {
        // Uses the application context, so the singleton does not hold on to an activity.
        prefs = context.getApplicationContext().getSharedPreferences("yc_consents", Context.MODE_PRIVATE);
    }

    public static synchronized YCConsentManager getInstance(Context context) {
        // The first caller's context creates the instance; contexts passed later are not used.
        if (instance == null) instance = new YCConsentManager(context);
        return instance;
    }

    public boolean getConsentStatus(String service) {
        // Any string works as a key, so unknown services also read as true.
        return prefs.getBoolean(service, true);
    }

    public void setConsentStatus(Context context, String service, boolean granted) {
        // apply() updates the in-memory preferences at once, so a listener that reads after the
        // post sees the new value.
        prefs.edit().putBoolean(service, granted).apply();
        RxBus.getInstance().post(new YCConsentUpdate(context));
    }

    public boolean getFirebaseAnalyticsConsentStatus() {
        return getConsentStatus(FIREBASE_ANALYTICS);
    }

    public boolean getAdMobConsentStatus() {
        return getConsentStatus(ADMOB);
    }

    public boolean getGoogleImaConsentStatus() {
        return getConsentStatus(GOOGLE_IMA);
    }
}
