/*
 * Builds alert dialogs in the SDK's branded style; the alert-message dialog is already shown when
 * returned, and its OK button only closes it.
 */
package com.dranotix.tickets.util

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.dranotix.tickets.R
import com.dranotix.tickets.common.TmxAlertMessageResponseObject

object DialogUtils {
    /**
     * Returned unshown and not cancelable, so once the caller shows it, only the button that runs
     * onConfirm closes it.
     */
    @JvmStatic
    fun getSessionExpiredDialog(activity: Activity, onConfirm: () -> Unit): AlertDialog =
        AlertDialog.Builder(activity, R.style.TMTicketsBrandingColorDialogStyle)
            .setTitle(R.string.tickets_session_expired)
            .setMessage(R.string.tickets_please_signed_in_again)
            .setCancelable(false)
            .setPositiveButton(R.string.tickets_session_expired_ok_button) { _, _ -> onConfirm() }
            .create()

    /** The event's alert message as a plain dialog. */
    @JvmStatic
    fun showAlertDialog(activity: Activity, message: TmxAlertMessageResponseObject): AlertDialog =
        AlertDialog.Builder(activity, R.style.TMTicketsBrandingColorDialogStyle)
            .setTitle(message.title)
            .setMessage(message.message)
            .setPositiveButton(R.string.tickets_okay, null)
            .show()
}
