/*
 * Fetches one event from the tickets service by id with a GET and parses the body with Gson into a
 * TmEvent. A null or empty body gives null, because Gson's fromJson answers null for those.
 */
package com.dranotix.tickets.transfer.inapp.details.remote

import android.content.Context
import com.android.volley.Request
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.network.call
import com.google.gson.Gson

class EventDetailsApi(private val context: Context, private val requestQueue: TmxNetworkRequestQueue) {
    suspend fun getEventDetails(eventId: String): TmxEventListResponseBody.TmEvent? {
        // The event id goes into the path exactly as given, with no encoding.
        val url = TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + "/events/$eventId.json"
        return Gson().fromJson(requestQueue.call(context, Request.Method.GET, url), TmxEventListResponseBody.TmEvent::class.java)
    }
}
