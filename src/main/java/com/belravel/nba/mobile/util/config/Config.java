/*
 * loadContextConfig fills BaseConfig's shared static settings and this class's own settings from
 * resources. It also reads a comma-separated flag list, which every league and style check below
 * consults. Until that call the flag list is empty, so every is...App check returns false and
 * APP_ID stays empty.
 */
package com.belravel.nba.mobile.util.config;

import android.content.Context;
import android.content.res.Configuration;

import androidx.core.content.ContextCompat;

import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.nba.mobileapp.R;

import java.util.Arrays;
import java.util.List;

/**
 * The app's settings: its id, league and style flags (string config_app_flags), server roots and colours.
 */
public class Config extends BaseConfig {
    public static String APP_ID = "";
    public static boolean CANNED = false;
    public static boolean USE_REDESIGN_FEATURE_PAGES = false;
    public static boolean USE_HERO_PLAYER = false;
    /**
     * Entries are matched exactly. "NBA, CARDS" would store " CARDS" with a leading space, which
     * isCardsStyleApp does not match.
     */
    private static List<String> FLAGS = Arrays.asList();

    public static void loadStaticConfig() {
    }

    public static void loadContextConfig(Context context) {
        APP_ID = context.getString(R.string.app_id);
        BASE_URL = context.getString(R.string.config_base_url);
        ADS_BASE_URL = context.getString(R.string.config_ads_base_url);
        // For example, "NBA,CARDS" makes isNBAApp and isCardsStyleApp return true.
        FLAGS = Arrays.asList(context.getString(R.string.config_app_flags).split(","));
        // Masks off the alpha and prints six hex digits: 0xFF1D428A becomes "#1D428A".
        PRIMARY_COLOR = String.format("#%06X", 0xFFFFFF & ContextCompat.getColor(context, R.color.team_primary));
        // Large and extra-large screen layouts count as tablets.
        isTABLET = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        // The width in pixels is taken at the time of this call and is not updated here
        // afterwards.
        DISPLAY_WIDTH = context.getResources().getDisplayMetrics().widthPixels;
    }

    public static void initializeLocationState(Context context) {
    }

    /** The base URL of another league's server: the league's path segment follows the app's base URL. */
    public static String getBaseUrl(String league) {
        // For example, league "WNBA" gives BASE_URL + "wnba/". BASE_URL needs a trailing slash for
        // this to form a path. A null league gives the app's own base URL.
        return league == null ? BASE_URL : BASE_URL + league.toLowerCase() + "/";
    }

    /**
     * Backs every is...() check below.
     */
    private static boolean is(String flag) {
        return FLAGS.contains(flag);
    }

    public static boolean isAFLApp() { return is("AFL"); }
    public static boolean isAHLApp() { return is("AHL"); }
    public static boolean isBigEastApp() { return is("BIGEAST"); }
    public static boolean isCFLApp() { return is("CFL"); }
    public static boolean isCardsStyleApp() { return is("CARDS"); }
    public static boolean isMLSEApp() { return is("MLSE"); }
    public static boolean isNBAApp() { return is("NBA"); }
    public static boolean isNBADLeagueApp() { return is("NBADL"); }
    public static boolean isNBAFeature() { return is("NBAFEATURE"); }
    public static boolean isNBLApp() { return is("NBL"); }
    public static boolean isNCAAApp() { return is("NCAA"); }
    public static boolean isNFLApp() { return is("NFL"); }
    public static boolean isNHLApp() { return is("NHL"); }
    public static boolean isNRLApp() { return is("NRL"); }
    public static boolean isTMLApp() { return is("TML"); }
    public static boolean isWNBAApp() { return is("WNBA"); }
}
