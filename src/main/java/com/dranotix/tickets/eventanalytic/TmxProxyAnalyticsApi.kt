/*
 * Turns each tracking call into an AnalyticsData that holds an action name and a bundle of
 * event_id and value. It passes that data to UserAnalyticsDelegate's shared handler, which only
 * logs when no listener is set. One instance serves every caller, and getInstance ignores its
 * context.
 */
package com.dranotix.tickets.eventanalytic

import android.content.Context
import androidx.core.os.bundleOf

/** The tickets screens' views and entry methods, handed to the host's analytics listener. */
class TmxProxyAnalyticsApi private constructor() : AnalyticsApi {
    fun trackEntryMethod(eventId: String, entryType: AnalyticsConstants.EntryType) = send("entry_method", eventId, entryType.name)

    fun trackTicketDetails(eventId: String) = send("ticket_details", eventId, null)

    /**
     * A first render is told apart only by its action name. A null eventId is sent as an empty
     * string, while a null ticket id is passed on as null.
     */
    override fun renderBarcode(isFirstTime: Boolean, ticketId: String?, eventId: String?) =
        send(if (isFirstTime) "render_barcode_first" else "render_barcode", eventId.orEmpty(), ticketId)

    override fun trackWallet(eventId: String) = send("wallet", eventId, null)

    private fun send(action: String, eventId: String, value: String?) =
        UserAnalyticsDelegate.handler.sendAnalyticsEvent(
            UserAnalyticsDelegate.AnalyticsData(action, bundleOf("event_id" to eventId, "value" to value)))

    companion object {
        private val instance = TmxProxyAnalyticsApi()

        @JvmStatic
        fun getInstance(context: Context) = instance
    }
}
