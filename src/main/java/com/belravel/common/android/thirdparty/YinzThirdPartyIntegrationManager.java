/*
 * Singleton registry of integrations, created on first use, that passes each event on to them.
 * Profile, logout, ticketing and inbound-intent events go to the profile listeners. Consent
 * updates arrive through the default RxBus handler registered in init and go to the consent
 * listeners. Each broadcast loops over a copy of its list, so a listener that registers another
 * during the call does not disturb the loop.
 */
package com.belravel.common.android.thirdparty;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.consents.events.YCConsentUpdate;
import com.belravel.common.android.util.RxBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps the app's third-party integrations and hands each one the profile, consent, ticketing and
 * inbound-intent news it listens for.
 */
public class YinzThirdPartyIntegrationManager {
    private static YinzThirdPartyIntegrationManager instance;

    private final List<YinzThirdPartyIntegration> profileListeners = new ArrayList<>();
    private final List<YinzThirdPartyIntegration> consentListeners = new ArrayList<>();

    public static synchronized void init() {
        // Repeat calls return early, so the bus handler is registered only once.
        if (instance != null) return;
        instance = new YinzThirdPartyIntegrationManager();
        RxBus.getInstance().register(YCConsentUpdate.class, event -> {
            // The list is read each time the event arrives, so listeners added after init still
            // receive it.
            for (YinzThirdPartyIntegration i : new ArrayList<>(instance.consentListeners)) i.consentUpdated(event.context);
        });
    }

    public static YinzThirdPartyIntegrationManager getInstance() {
        if (instance == null) init();
        return instance;
    }

    public void addProfileListener(YinzThirdPartyIntegration integration) {
        // Duplicates by equals are ignored, so an integration is notified once however often it is
        // added.
        if (!profileListeners.contains(integration)) profileListeners.add(integration);
    }

    public void addConsentUpdateListeners(YinzThirdPartyIntegration integration) {
        if (!consentListeners.contains(integration)) consentListeners.add(integration);
    }

    public void notifyLinkedProfileAvailable(boolean success, boolean linked, String segment, HashMap<String, String> profileMap) {
        for (YinzThirdPartyIntegration i : new ArrayList<>(profileListeners)) i.linkedProfileAvailable(success, linked, segment, profileMap);
    }

    public void notifySSOLogout() {
        for (YinzThirdPartyIntegration i : new ArrayList<>(profileListeners)) i.ycSSOLogout();
    }

    /**
     * Static and routed through getInstance, so callers need no instance; ticketing news goes to
     * the profile listeners.
     */
    public static void notifyTicketingListeners(TicketingProviderType type, boolean loggedIn, String token, String memberId) {
        for (YinzThirdPartyIntegration i : new ArrayList<>(getInstance().profileListeners)) i.ticketingLoginStateChanged(type, loggedIn, token, memberId);
    }

    /** Offers an inbound intent to every integration in turn; each returns the intent to pass on. */
    public static Intent handleThirdPartyIntent(Context context, Intent intent) {
        for (YinzThirdPartyIntegration i : new ArrayList<>(getInstance().profileListeners)) {
            // A null from one integration ends the chain and is returned: with integrations A, B
            // and C, if A returns null then B and C are never asked.
            if (intent == null) break;
            intent = i.handleThirdPartyIntent(context, intent);
        }
        return intent;
    }

    /** The name of the FirebaseApp that receives push messages. */
    public static String getFirebasePushInstanceName(Context context) {
        // Package name plus ".push": a package a.b gives a.b.push.
        return context.getPackageName() + ".push";
    }
}
