/*
 * Serves as the single point a host app talks to. It stores the host's colours, push token, SSO
 * ticket, analytics callbacks and fragment-activity provider, and other SDK classes read them back
 * through getInstance. getIntent maps an SDK link to a screen by comparing only its last path
 * segment with the two base uris. It then asks the provider to wrap the fragment's intent in an
 * intent of a host activity. Push payloads go to PushHandler with the primary colour and the
 * host's customizer.
 */
package com.belravel.concessions;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.belravel.concessions.analytics.AnalyticsCallbacks;
import com.belravel.concessions.core.ConcessionsCoreManager;
import com.belravel.concessions.core.data.model.ClearSDKInformation;
import com.belravel.concessions.core.data.model.Order;
import com.belravel.concessions.push.PushHandler;
import com.belravel.concessions.ui.clear.ClearTermsAndConditionsActivityFragment;
import com.belravel.concessions.ui.creditcard.AddAppetizeCreditCardActivityFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Entry of the concessions SDK: the host app gives it its colours, push token, SSO ticket, analytics and a way to
 * host the SDK's fragments, and asks it for the screen of one of its links.
 */
public class ConcessionsSDK {
    private static final ConcessionsSDK INSTANCE = new ConcessionsSDK();
    /**
     * With three slashes the host is empty and the path is feature/CONCESSIONS_ADD_CARD, so
     * getLastPathSegment gives CONCESSIONS_ADD_CARD, the only part getIntent compares.
     */
    private static final Uri ADD_CARD = Uri.parse("yc:///feature/CONCESSIONS_ADD_CARD");
    private static final Uri AGE_VERIFICATION = Uri.parse("yc:///feature/CONCESSIONS_AGE_VERIFICATION");

    /** Turns the SDK's base intent for a fragment into an intent of the host activity that shows it. */
    public interface FragmentActivityProvider {
        Intent getFragmentActivityIntent(Context context, Intent baseIntent, Class<? extends Fragment> fragmentClass);
    }

    /**
     * Defaults used until the host calls the setters; colours are ARGB ints as in
     * android.graphics.Color.
     */
    private int actionBarColor = Color.BLACK, actionBarTextColor = Color.WHITE;
    private int primaryColor = Color.BLACK, primaryTextColor = Color.WHITE;
    private int secondaryColor = Color.DKGRAY, secondaryTextColor = Color.WHITE;
    private String pushNotificationsToken;
    private String belraVelSSOTicket;
    private AnalyticsCallbacks analyticsCallbacks;
    private PushHandler.PushNotificationCustomizer pushNotificationCustomizer;
    private FragmentActivityProvider fragmentActivityProvider;

    public static ConcessionsSDK getInstance() {
        return INSTANCE;
    }

    /** The SDK's links (yc:///feature/NAME); each one's feature is routed to {@link #getIntent}. */
    public Uri[] getBaseUris() {
        return new Uri[]{ADD_CARD, AGE_VERIFICATION};
    }

    /**
     * The screen of one of the SDK's links (yc://feature/CONCESSIONS_ADD_CARD?orderUuid=.., or
     * CONCESSIONS_AGE_VERIFICATION?orderUuid=.. with the order's clear settings as the other parameters), hosted by the
     * app's fragment activity; null for any other link.
     */
    public Intent getIntent(Context context, Uri uri) {
        // Creates the data manager before any screen is built, so screens opened from here find
        // one; repeated calls leave the existing manager in place.
        ConcessionsCoreManager.getInstance().init(context);
        String orderUuid = uri.getQueryParameter("orderUuid");
        // The age verification link is checked first. A link whose last segment matches neither
        // name gives null, and so does a link with no path or any link when no provider is set.
        if (fragmentActivityProvider != null && AGE_VERIFICATION.getLastPathSegment().equals(uri.getLastPathSegment())) {
            JsonObject clear = new JsonObject();
            // Every query parameter, orderUuid included, becomes a JSON string property. Gson then
            // fills only the fields whose serialized names match:
            // ?orderUuid=42&client_id=abc&environment=prod sets clientId and environment and
            // ignores orderUuid.
            for (String name : uri.getQueryParameterNames()) clear.addProperty(name, uri.getQueryParameter(name));
            return fragmentActivityProvider.getFragmentActivityIntent(context,
                    ClearTermsAndConditionsActivityFragment.buildIntent(new Gson().fromJson(clear, ClearSDKInformation.class), orderUuid),
                    ClearTermsAndConditionsActivityFragment.class);
        }
        // For the add-card link, a missing orderUuid passes a null order rather than an Order with
        // a null uuid.
        if (fragmentActivityProvider == null || !ADD_CARD.getLastPathSegment().equals(uri.getLastPathSegment())) return null;
        return fragmentActivityProvider.getFragmentActivityIntent(context,
                AddAppetizeCreditCardActivityFragment.buildIntent(orderUuid == null ? null : new Order(orderUuid)),
                AddAppetizeCreditCardActivityFragment.class);
    }

    /** Shows the push when it is one of the SDK's; false otherwise. */
    public boolean onMessageReceived(Context context, Map<String, String> payload) {
        // False means the payload had no concessions_message and nothing was shown.
        return PushHandler.handle(context, payload, primaryColor, pushNotificationCustomizer);
    }

    public void setFragmentActivityProvider(FragmentActivityProvider provider) { this.fragmentActivityProvider = provider; }
    public void setPushNotificationCustomizer(PushHandler.PushNotificationCustomizer customizer) { this.pushNotificationCustomizer = customizer; }
    public void setAnalyticsCallbacks(AnalyticsCallbacks callbacks) { this.analyticsCallbacks = callbacks; }
    public AnalyticsCallbacks getAnalyticsCallbacks() { return analyticsCallbacks; }
    /**
     * The token and ticket are only stored here. DataManager reads the ticket at each request, so
     * a ticket set later still applies to the following calls.
     */
    public void setPushNotificationsToken(String token) { this.pushNotificationsToken = token; }
    public String getPushNotificationsToken() { return pushNotificationsToken; }
    public void setBelraVelSSOTicket(String ticket) { this.belraVelSSOTicket = ticket; }
    public String getBelraVelSSOTicket() { return belraVelSSOTicket; }

    public void setActionBarColor(int color) { actionBarColor = color; }
    public int getActionBarColor() { return actionBarColor; }
    public void setActionBarTextColor(int color) { actionBarTextColor = color; }
    public int getActionBarTextColor() { return actionBarTextColor; }
    public void setPrimaryColor(int color) { primaryColor = color; }
    public void setPrimaryTextColor(int color) { primaryTextColor = color; }
    public void setSecondaryColor(int color) { secondaryColor = color; }
    public void setSecondaryTextColor(int color) { secondaryTextColor = color; }
}
