/*
 * A thin wrapper over android.util.Log; the ENABLED switch silences only verbose lines, while
 * errors always log.
 */
package com.belravel.common.android.util;

import android.util.Log;

/**
 * Debug log: verbose lines under one app tag (or the caller's tag), errors with their throwable.
 */
public class DLog {
    public static final String TAG = "Belravel";
    public static boolean ENABLED = true;

    public static void v(String msg) {
        v(TAG, msg);
    }

    public static void v(String tag, String msg) {
        // String.valueOf makes a null message log as the word null.
        if (ENABLED) Log.v(tag, String.valueOf(msg));
    }

    public static void e(String msg, Throwable t) {
        Log.e(TAG, msg, t);
    }
}
