/*
 * Gson maps each JSON key named in @SerializedName onto a private field, and the getters expose
 * those fields. The colour and region arrive as text and are turned into a colour int and an enum
 * on every call. The fallback colour is set by the app after parsing, because Gson skips transient
 * fields.
 */
package com.belravel.integrations.ticketmaster.data;

import android.graphics.Color;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * One Ticketmaster configuration of the TM config feed: the team's host key, name, colour and region, and how
 * sign-in behaves.
 */
public class TMConfiguration {

    public enum TMDeploymentRegion { US, UK }

    @SerializedName("id")
    private String id;
    /**
     * default is a reserved word in Java, so the key is mapped onto isDefault.
     */
    @SerializedName("default")
    private boolean isDefault;
    @SerializedName("teamDisplayName")
    private String teamDisplayName;
    @SerializedName("brandingColor")
    private String brandingColor;
    @SerializedName("region")
    private String region;
    /**
     * Null when the feed leaves out hostKeys, so callers must check it before reading the android
     * key.
     */
    @SerializedName("hostKeys")
    private HostKeys hostKeys;
    @SerializedName("quickLogin")
    private boolean quickLogin;
    @SerializedName("autoLogin")
    private boolean autoLogin;
    @SerializedName("logInToSSO")
    private boolean logInToSSO;

    /**
     * Zero, which as a colour int is transparent black, until setFallbackBrandingColor runs.
     */
    private transient int fallbackBrandingColor;

    public static class HostKeys {
        @SerializedName("androidHostKey")
        private String androidHostKey;

        public String getAndroidHostKey() {
            return androidHostKey;
        }
    }

    public String getId() { return id; }
    public boolean isDefault() { return isDefault; }
    public String getTeamDisplayName() { return teamDisplayName; }
    public HostKeys getHostKeys() { return hostKeys; }
    public boolean isQuickLogin() { return quickLogin; }
    public boolean isAutoLogin() { return autoLogin; }
    public boolean isLogInToSSO() { return logInToSSO; }

    public void setFallbackBrandingColor(int color) {
        fallbackBrandingColor = color;
    }

    /** The feed's colour (#RRGGBB), or the app's team colour when the feed gives none or an unreadable one. */
    public int getBrandingColorInt() {
        try {
            // Color.parseColor also accepts #AARRGGBB and some colour names, and throws
            // IllegalArgumentException on anything else, which is caught below; for example,
            // "#FF0000" gives 0xFFFF0000.
            return TextUtils.isEmpty(brandingColor) ? fallbackBrandingColor : Color.parseColor(brandingColor);
        } catch (IllegalArgumentException e) {
            return fallbackBrandingColor;
        }
    }

    /** UK when the feed says so, US otherwise. */
    public TMDeploymentRegion getDeploymentRegion() {
        // Calling equalsIgnoreCase on the literal also handles a null region, and letter case is
        // ignored, so "uk" gives UK as well.
        return "UK".equalsIgnoreCase(region) ? TMDeploymentRegion.UK : TMDeploymentRegion.US;
    }
}
