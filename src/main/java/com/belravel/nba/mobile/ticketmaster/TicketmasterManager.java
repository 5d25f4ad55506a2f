/*
 * Reports whether a Ticketmaster access token is stored in the app's private preferences file.
 * Nothing here writes or clears that token.
 */
package com.belravel.nba.mobile.ticketmaster;

import android.content.Context;

import com.belravel.common.android.application.BaseApplication;

/**
 * The user's Ticketmaster authorization, kept in preferences.
 */
public class TicketmasterManager {
    private static final String PREFS = "TicketmasterManager";
    private static final String KEY_ACCESS_TOKEN = "access token";

    /**
     * Any stored value under the key counts as authorized; only an absent key gives false.
     */
    public static boolean isAuthorized() {
        return BaseApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_ACCESS_TOKEN, null) != null;
    }
}
