/*
 * Builds and shows alert dialogs on the main thread, or on a given handler's thread, so they can
 * be requested from any thread. Each variant skips the dialog when the context is an activity that
 * is finishing.
 */
package com.belravel.common.android.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Alert dialogs: a plain message, or one whose button runs an action.
 */
public class Popup {
    public static void popup(Context context, String title, String message) {
        actionPopup(context, title, message, null);
    }

    public static void actionPopup(Context context, String title, String message, Runnable action, String... buttonText) {
        // The main-looper handler lets background code call this.
        actionPopup(context, new Handler(Looper.getMainLooper()), title, message, action, buttonText);
    }

    /** Shows the dialog on the handler's thread; the button (default "OK") runs the action. */
    public static void actionPopup(final Context context, Handler handler, final String title, final String message, final Runnable action, final String... buttonText) {
        handler.post(() -> {
            // Drops the dialog rather than attach it to an activity that is going away.
            if (context instanceof Activity && ((Activity) context).isFinishing()) return;
            // With an action, back presses and outside taps cannot close the dialog, so only the
            // button ends it and the action always runs; without an action, it can be dismissed
            // freely.
            new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(action == null)
                    .setPositiveButton(buttonText.length > 0 ? buttonText[0] : "OK", (d, w) -> {
                        // A null action makes the button only close the dialog; any button texts
                        // after the first are ignored.
                        if (action != null) action.run();
                    })
                    .show();
        });
    }

    /** Two buttons: the first runs the action, the second the cancel action. */
    public static void actionPopup(final Context context, final String title, final String message, final Runnable action, final String actionText, final Runnable cancel, final String cancelText) {
        // This variant stays cancelable, so a back press or outside tap closes it without running
        // either action.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (context instanceof Activity && ((Activity) context).isFinishing()) return;
            new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(actionText, (d, w) -> action.run())
                    .setNegativeButton(cancelText, (d, w) -> cancel.run())
                    .show();
        });
    }
}
