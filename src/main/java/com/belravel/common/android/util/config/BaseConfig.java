/*
 * Holds process-wide mutable settings as static fields, all at defaults (not a tablet, width 0,
 * empty server roots) until app code assigns them. The colour and the urls are protected, so only
 * subclasses or this package's classes can set them; anything may read them through the static
 * getters.
 */
package com.belravel.common.android.util.config;

/**
 * Settings shared by every app built on the library: device class, display, theme and server roots.
 */
public class BaseConfig {
    public static boolean isTABLET = false;
    public static boolean isTabletApp = false;
    public static boolean CHROMECAST_ENABLED = false;
    public static int DISPLAY_WIDTH = 0;
    public static int CURRENT_URL_ID = 0;
    public static String RESOURCE_VERSION = "1";
    protected static String PRIMARY_COLOR = "#00205B";
    protected static String ADS_BASE_URL = "";
    protected static String BASE_URL = "";

    public static String getPrimaryColor() {
        return PRIMARY_COLOR;
    }

    public static String getBaseUrl() {
        return BASE_URL;
    }

    public static String getAdsBaseUrl() {
        return ADS_BASE_URL;
    }
}
