/*
 * Holds one process-wide set of presence login settings. A caller fills a Builder through its
 * chained setters and hands it to initialize, and readers then reach the values through
 * instance.params. Each initialize call wraps the given Builder in a new object and replaces the
 * old one; before the first call, instance is null. The Builder keeps every value as plain text
 * and turns only the account manager flag into a boolean, when that flag is asked for.
 */
package com.belravel.integrations.ticketmaster;

import android.content.Context;

/**
 * The legacy presence login's settings, taken from the TM_PRESENCE link by TicketMasterPresUrlResolver and read
 * by TicketMasterPresLauncherActivity, which clears them when it closes.
 */
public class YCTMPresenceLoginAPIInitializer {
    /**
     * Public and writable, so it is null before initialize runs and again whenever a caller sets
     * it back to null; check it before reading params.
     */
    public static YCTMPresenceLoginAPIInitializer instance;

    /**
     * This is the caller's Builder itself, not a copy (the constructor stores the reference), so
     * changes made to it after initialize show through params.
     */
    public final Builder params;

    private YCTMPresenceLoginAPIInitializer(Builder params) {
        this.params = params;
    }

    /**
     * A later call replaces the earlier settings outright and nothing is merged; any field the
     * caller left unset stays null.
     */
    public static void initialize(Builder params) {
        instance = new YCTMPresenceLoginAPIInitializer(params);
    }

    public static class Builder {
        /**
         * The fields are public, so readers may take them directly or through the few getters
         * below; every setter returns this, so calls chain.
         */
        public String clientId, clientSecret, apiKey, uwd, teamName, venue, attraction, redirect, newAccountManager,
                hostKey, hostSecret, loginButton, expSubDomain, expAppID, expAppName, expAppSource, expAPIKey,
                expSSOSigningKey, expAPIVersion;
        public Context context;

        public Builder clientId(String clientId) { this.clientId = clientId; return this; }
        public Builder clientSecret(String clientSecret) { this.clientSecret = clientSecret; return this; }
        public Builder apiKey(String apiKey) { this.apiKey = apiKey; return this; }
        public Builder uwd(String uwd) { this.uwd = uwd; return this; }
        public Builder teamName(String teamName) { this.teamName = teamName; return this; }
        public Builder venue(String venue) { this.venue = venue; return this; }
        public Builder attraction(String attraction) { this.attraction = attraction; return this; }
        public Builder redirect(String redirect) { this.redirect = redirect; return this; }
        /**
         * The given Context stays referenced for as long as instance holds this Builder.
         */
        public Builder context(Context context) { this.context = context; return this; }
        /**
         * Kept as text; shouldUseNewAccountManager parses it only when asked.
         */
        public Builder useNewAccountManager(String newAccountManager) { this.newAccountManager = newAccountManager; return this; }
        public Builder hostKey(String hostKey) { this.hostKey = hostKey; return this; }
        public Builder hostSecret(String hostSecret) { this.hostSecret = hostSecret; return this; }
        public Builder loginButton(String loginButton) { this.loginButton = loginButton; return this; }
        public Builder expSubDomain(String expSubDomain) { this.expSubDomain = expSubDomain; return this; }
        public Builder expAppID(String expAppID) { this.expAppID = expAppID; return this; }
        public Builder expAppName(String expAppName) { this.expAppName = expAppName; return this; }
        public Builder expAppSource(String expAppSource) { this.expAppSource = expAppSource; return this; }
        public Builder expAPIKey(String expAPIKey) { this.expAPIKey = expAPIKey; return this; }
        public Builder expSSOSigningKey(String expSSOSigningKey) { this.expSSOSigningKey = expSSOSigningKey; return this; }
        public Builder expAPIVersion(String expAPIVersion) { this.expAPIVersion = expAPIVersion; return this; }

        public String getHostKey() { return hostKey; }

        public String getTeamName() { return teamName; }

        /**
         * Boolean.parseBoolean is true only for "true" in any letter case, so null, empty text,
         * "yes" or "1" all give false.
         */
        public boolean shouldUseNewAccountManager() { return Boolean.parseBoolean(newAccountManager); }

        /** The link has no setting for these: the tickets stay on screen and the sign-in is linked to our SSO. */
        public boolean showTicketsScreen() { return true; }

        public boolean logIntoSSO() { return true; }
    }
}
