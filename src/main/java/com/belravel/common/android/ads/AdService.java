/*
 * Process-wide holders for the ad server settings and a per-slot store of answered ads.
 */
package com.belravel.common.android.ads;

import java.util.HashMap;

/**
 * The app's own ad server: its base URL, the app id it is asked with, and the ads it answered by slot.
 */
public class AdService {
    public static String AD_SERVER_BASE_URL = "";
    public static String PARAM_VALUE_APP_ID = "";
    private static final HashMap<String, Object> ADS = new HashMap<>();

    /**
     * Empties the stored ads for every slot at once.
     */
    public static void resetAdsMap() {
        ADS.clear();
    }
}
