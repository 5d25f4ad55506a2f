/*
 * Posts an invite's acceptance to the transfers service and parses the polling key and rate from
 * the answer. The invite id goes straight into the path. The JSON body carries the event id, the
 * order id and the source's enum name, e.g. "ARCHTICS" for EventSource.ARCHTICS.
 */
package com.dranotix.tickets.transfer.inapp.acceptticket.remote

import android.content.Context
import com.android.volley.Request
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.network.call
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class AcceptTicketApiImpl(private val context: Context, private val requestQueue: TmxNetworkRequestQueue) {
    class AcceptResponse(
        @SerializedName("polling_key") val pollingKey: String,
        @SerializedName("polling_rate") val pollingRate: Long
    )

    suspend fun acceptTicket(inviteId: String, eventId: String, orderId: String?, source: EventSource): AcceptResponse {
        val url = TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + "/transfers/$inviteId/accept.json"
        val body = Gson().toJson(mapOf("event_id" to eventId, "order_id" to orderId, "source" to source.name))
        /**
         * The request is awaited through the queue's call extension, and the body text is then
         * parsed into AcceptResponse.
         */
        return Gson().fromJson(requestQueue.call(context, Request.Method.POST, url, body), AcceptResponse::class.java)
    }
}
