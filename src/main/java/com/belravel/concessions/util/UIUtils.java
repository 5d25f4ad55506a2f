/*
 * Shows one-button alert dialogs for errors and for server responses; the latter use the
 * response's own title and message.
 */
package com.belravel.concessions.util;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.belravel.concessions.analytics.Page;
import com.belravel.concessions.core.data.model.response.GenericResponse;

public class UIUtils {
    public static void showErrorDialog(Context context, String title, String message, Page page) {
        showErrorDialog(context, title, message, null, page);
    }

    /** An error with one button; onDismiss runs when it is closed. */
    public static void showErrorDialog(Context context, String title, String message, Runnable onDismiss, Page page) {
        // The OK button has no listener of its own. Tapping it or pressing back dismisses the
        // dialog, and each dismissal runs onDismiss once, when one is given.
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(dialog -> {
                    if (onDismiss != null) onDismiss.run();
                }).show();
    }

    /** Shows the server's title and message; onDismiss runs when it is closed. */
    public static void handleGenericResponse(Context context, GenericResponse response, Runnable onDismiss, Page page) {
        // Passes the response's fields straight through, so the server decides both the dialog
        // title and its text.
        showErrorDialog(context, response.getTitle(), response.getMessage(), onDismiss, page);
    }
}
