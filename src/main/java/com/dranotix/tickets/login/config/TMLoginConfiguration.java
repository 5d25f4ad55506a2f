/*
 * Holds the keys and options a login starts with, in one of two shapes: a launch action with a web
 * view URL, or an API key with team, venue and attraction ids.
 */
package com.dranotix.tickets.login.config;

public class TMLoginConfiguration {
    /**
     * The four credential fields are final and set by both constructors; the other fields are
     * public and can be changed after construction.
     */
    public final String consumerKey;
    public final String consumerSecret;
    public final String redirectUrl;
    public final String uwdKey;
    public String launchActionType;
    public String webviewUrl;
    public String apiKey;
    public String sportTeamName;
    public String venueId;
    public String attractionId;

    public TMLoginConfiguration(String consumerKey, String consumerSecret, String redirectUrl, String uwdKey,
                                String launchActionType, String webviewUrl) {
        this.consumerKey = consumerKey;
        this.consumerSecret = consumerSecret;
        this.redirectUrl = redirectUrl;
        this.uwdKey = uwdKey;
        this.launchActionType = launchActionType;
        this.webviewUrl = webviewUrl;
    }

    public TMLoginConfiguration(String consumerKey, String consumerSecret, String redirectUrl, String uwdKey,
                                String apiKey, String sportTeamName, String venueId, String attractionId) {
        // Passes null for the launch action and web view URL, so this shape leaves both null
        // unless a caller sets them later.
        this(consumerKey, consumerSecret, redirectUrl, uwdKey, null, null);
        this.apiKey = apiKey;
        this.sportTeamName = sportTeamName;
        this.venueId = venueId;
        this.attractionId = attractionId;
    }
}
