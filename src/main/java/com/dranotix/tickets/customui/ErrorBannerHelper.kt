/*
 * Records when each data set was last refreshed and builds TmxSnackbar error banners.
 * logLastUpdate stores the current time under a caller's key in private preferences and
 * getLastUpdate reads it back. makeErrorBanner shows that time for offline errors and offers a
 * retry callback for other errors.
 */
package com.dranotix.tickets.customui

import android.content.Context
import android.view.ViewGroup
import com.dranotix.tickets.R
import com.dranotix.tickets.util.DateUtil

object ErrorBannerHelper {
    /**
     * One preferences file shared by every key, each holding epoch milliseconds.
     */
    private const val LAST_UPDATES = "tickets_last_updates"

    enum class ErrorType { OFFLINE, GENERIC }

    @JvmStatic
    fun logLastUpdate(context: Context?, key: String) {
        // A null context skips the write; apply saves without blocking the caller.
        context?.getSharedPreferences(LAST_UPDATES, Context.MODE_PRIVATE)?.edit()
            ?.putLong(key, System.currentTimeMillis())?.apply()
    }

    /**
     * Returns 0 when nothing was recorded or there is no context, which makeErrorBanner reads as
     * no time line.
     */
    @JvmStatic
    fun getLastUpdate(context: Context?, key: String): Long =
        context?.getSharedPreferences(LAST_UPDATES, Context.MODE_PRIVATE)?.getLong(key, 0L) ?: 0L

    /** Offline: when the data was last updated. Other errors: the status code and a retry button. */
    @JvmStatic
    fun makeErrorBanner(
        parent: ViewGroup,
        errorType: ErrorType,
        statusCode: Int,
        lastUpdate: Long,
        repeated: Boolean,
        callback: () -> Unit,
        vShift: Int
    ): TmxSnackbar? {
        // No context, no banner: the caller gets null.
        val context = parent.context ?: return null
        return when (errorType) {
            // Offline banners get an OK button, status 0.0 and no callback; the second line
            // appears only once a time was recorded.
            ErrorType.OFFLINE -> TmxSnackbar.make(
                parent,
                context.getString(R.string.tickets_tmx_error_view_offline_error),
                if (lastUpdate > 0) context.getString(R.string.tickets_refresh_quota_line_1, DateUtil.makeIntervalTimeText(context, lastUpdate)) else "",
                0.0, TmxSnackbar.ButtonType.BUTTON_OK, vShift
            )
            // Generic errors pass the status code as a double and the retry callback; repeated
            // adds the second quota line.
            ErrorType.GENERIC -> TmxSnackbar.make(
                parent,
                context.getString(R.string.tickets_tmx_error_view_generic_error),
                if (repeated) context.getString(R.string.tickets_refresh_quota_line_2) else "",
                statusCode.toDouble(), TmxSnackbar.ButtonType.BUTTON_RETRY, vShift, callback
            )
        }
    }
}
