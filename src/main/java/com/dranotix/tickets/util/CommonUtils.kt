package com.dranotix.tickets.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.dranotix.presence.time.SecureEntryClock
import com.dranotix.tickets.R
import com.dranotix.tickets.common.TmxAlertMessageResponseObject

object CommonUtils {
    private const val TM_APP_PACKAGE_PREFIX = "com.dranotix.mobile"
    private const val LN_APP_PACKAGE_PREFIX = "com.dranotix.concerts"
    private const val SHOWN_ALERTS = "tickets_shown_alert_messages"
    private val secureEntryClock = SecureEntryClock()

    /** The one clock the rotating entry codes of all tickets read. */
    @JvmStatic
    fun getSecureEntryClock(context: Context) = secureEntryClock

    /** Whether the SDK runs inside the ticketing company's own app rather than a team's app. */
    @JvmStatic
    fun checkIfTmApp(context: Context?) = context?.packageName?.startsWith(TM_APP_PACKAGE_PREFIX) == true

    /** Whether the SDK runs inside the ticketing company's concerts app. */
    @JvmStatic
    fun checkIfLnApp(context: Context?) = context?.packageName?.startsWith(LN_APP_PACKAGE_PREFIX) == true

    /** Shows each alert message once per device. */
    @JvmStatic
    fun processTmxAlertMessages(context: Context, messages: List<TmxAlertMessageResponseObject>?, eventId: String) {
        val preferences = context.getSharedPreferences(SHOWN_ALERTS, Context.MODE_PRIVATE)
        messages.orEmpty().filter { !preferences.getBoolean(eventId + it.id, false) }.forEach { message ->
            preferences.edit().putBoolean(eventId + message.id, true).apply()
            AlertDialog.Builder(context, R.style.TMTicketsBrandingColorDialogStyle)
                .setTitle(message.title)
                .setMessage(message.message)
                .setPositiveButton(R.string.tickets_okay, null)
                .show()
        }
    }

    @JvmStatic
    fun isAppInstalled(context: Context, packageName: String) = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    @JvmStatic
    fun launchApplication(context: Context, packageName: String) {
        context.packageManager.getLaunchIntentForPackage(packageName)?.let {
            context.startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    @JvmStatic
    fun addSpannableWithClick(spannableString: SpannableStringBuilder, text: String, onClick: () -> Unit) {
        val start = spannableString.indexOf(text)
        if (start < 0) return
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()
        }, start, start + text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
