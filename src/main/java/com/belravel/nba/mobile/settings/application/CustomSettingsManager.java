/*
 * Stores named on/off settings in a private preferences file. enable and disable both go through
 * set, which writes the key as true or false.
 */
package com.belravel.nba.mobile.settings.application;

import android.content.Context;

import com.belravel.common.android.application.BaseApplication;

/**
 * The user's on/off settings (such as LOCATION), kept in preferences.
 */
public class CustomSettingsManager {
    private static final String PREFS = "CustomSettingsManager";

    public static void enable(String setting) {
        set(setting, true);
    }

    public static void disable(String setting) {
        set(setting, false);
    }

    private static void set(String setting, boolean enabled) {
        // apply returns at once and writes to disk in the background. Reads from the same
        // preferences right afterwards already see the new value.
        BaseApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(setting, enabled).apply();
    }
}
