/*
 * Tells whether a server config id is in the dark-themed list, by a linear scan of
 * DARK_THEMED_URL_IDS.
 */
package com.belravel.common.android.util;

/**
 * Which server configs use the dark theme.
 */
public class ThemeManager {
    public static int[] DARK_THEMED_URL_IDS = new int[0];

    public static boolean darkThemed(int urlId) {
        for (int id : DARK_THEMED_URL_IDS) if (id == urlId) return true;
        return false;
    }
}
