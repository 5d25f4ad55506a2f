/*
 * Shows one non-cancelable session-expired dialog over an activity that also implements
 * SessionExpiredHandler. The isDisplayed flag is held in this singleton object, so it is shared
 * across calls and stops a second call from stacking another dialog. The flag is cleared when the
 * OK button is pressed or when the activity is already finishing. Dismissing the dialog logs out
 * through TicketsSDKSingleton and then calls onSessionExpired on the activity.
 */
package com.dranotix.tickets.login

import android.app.Activity
import android.content.Context

import androidx.appcompat.app.AlertDialog

import com.dranotix.tickets.R
import com.dranotix.tickets.ticketssdk.SessionExpiredHandler
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.LogoutInteractorWithTmLoginApi

internal object SessionExpiredAlert {
    private var isDisplayed = false

    fun <T> showFailureAlertDialog(sessionExpiredHandlerActivity: T)
            where T : Activity, T : SessionExpiredHandler {
        if (!isDisplayed) {
            // The flag is set before the finishing check, and if the activity is finishing no
            // dialog appears and the flag is cleared again.
            isDisplayed = true
            val context = sessionExpiredHandlerActivity as Context

            // The login API instance is fetched before the dialog is built so the dismiss listener
            // can capture it for the logout call.
            val instance = TMLoginApi.getInstance(context)

            if (!sessionExpiredHandlerActivity.isFinishing) {
                AlertDialog.Builder(context, R.style.TMTicketsBrandingColorDialogStyle)
                    .setTitle(context.getString(R.string.tickets_session_expired))
                    .setMessage(context.getString(R.string.tickets_please_signed_in_again))
                    .setCancelable(false)
                    .setPositiveButton(context.getString(R.string.tickets_session_expired_ok_button)) { dialog, which ->
                        isDisplayed = false
                    }
                    .setOnDismissListener {
                        // Logout is requested before onSessionExpired is called, so the activity
                        // is notified only after logout has been started.
                        TicketsSDKSingleton.logout(
                            sessionExpiredHandlerActivity,
                            LogoutInteractorWithTmLoginApi(instance!!)
                        )
                        sessionExpiredHandlerActivity.onSessionExpired()
                    }
                    .create().show()
            } else {
                isDisplayed = false
            }
        }
    }
}
