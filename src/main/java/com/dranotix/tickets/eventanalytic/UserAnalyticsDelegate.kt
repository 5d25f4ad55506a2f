/*
 * One process-wide Handler logs each event's action name and passes the event to the listener the
 * host app set; with no listener set, events are only logged. Java code reaches the handler either
 * as a field or through getHandler.
 */
package com.dranotix.tickets.eventanalytic

import android.os.Bundle
import com.dranotix.tickets.util.Log

/** Hands the SDK's user actions to the host app's listener, if it set one. */
object UserAnalyticsDelegate {
    data class AnalyticsData(val actionName: String, val data: Bundle? = null)

    class Handler {
        var listener: ((AnalyticsData?) -> Unit)? = null

        fun sendAnalyticsEvent(analyticsData: AnalyticsData?) {
            Log.d("UserAnalytics", analyticsData?.actionName ?: "none")
            listener?.invoke(analyticsData)
        }
    }

    @JvmField
    val handler = Handler()

    @JvmStatic
    fun getHandler() = handler
}
