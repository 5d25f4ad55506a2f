/*
 * Two static helpers for leaving the current screen.
 */
package com.belravel.common.android.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * Moves between screens: replacing the top one or closing one.
 */
public class NavigationManager {
    /**
     * Starts the new screen before finishing this one, so back from the new screen does not return
     * here.
     */
    public static void replaceTopActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
        activity.finish();
    }

    public static void removeActivity(Activity activity) {
        activity.finish();
    }
}
