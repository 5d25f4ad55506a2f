/*
 * Keeps one long in private shared preferences: the newest message timestamp the user has seen in
 * the message center.
 */
package com.belravel.nba.mobile.messagecentre;

import android.content.Context;

/**
 * When the user last read the message center; newer messages count as unread.
 */
public class MessageCache {
    private static final String PREFS = "MessageCache";
    private static final String KEY_TIMESTAMP = "timestamp";

    public static long retrieveTimestamp(Context context) {
        // Returns 0 before anything was stored, so every message with a later timestamp counts as
        // unread.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong(KEY_TIMESTAMP, 0);
    }

    public static void storeTimestamp(Context context, long timestamp) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putLong(KEY_TIMESTAMP, timestamp).apply();
    }
}
