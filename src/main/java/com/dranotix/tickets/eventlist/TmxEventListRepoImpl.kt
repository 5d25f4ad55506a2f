/*
 * Builds and queues the GET request for the events JSON. It reads the host and Archtics tokens
 * from TokenManager when called and attaches only the ones that are set. The listener that is
 * passed in receives both the response and any error through the wrapping listener classes.
 */
package com.dranotix.tickets.eventlist

import android.content.Context
import com.android.volley.Request
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.network.RequestTag
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.network.TmxNetworkRequestListener
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.network.TmxNetworkResponseErrorListener
import com.dranotix.tickets.network.TmxNetworkResponseListener

class TmxEventListRepoImpl(
    private val context: Context,
    private val requestQueue: TmxNetworkRequestQueue
) : TmxEventListRepo {

    override fun getEventList(listener: TmxNetworkRequestListener) {
        val tokenManager = TokenManager.getInstance(context)
        // Both tokens are read once and captured, so getHeaders uses these values even if
        // TokenManager changes before the request is sent.
        val hostToken = tokenManager.getAccessToken(TMLoginApi.BackendName.HOST)
        val archticsToken = tokenManager.getAccessToken(TMLoginApi.BackendName.ARCHTICS)
        val url = TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + "/events.json"
        val request = object : TmxNetworkRequest(context, Request.Method.GET, url, "",
            TmxNetworkResponseListener(listener), TmxNetworkResponseErrorListener(listener)) {
            override fun getHeaders(): MutableMap<String, String> {
                val headers = super.getHeaders()
                // The host token doubles as the bearer token; with no host token no Authorization
                // header is added at all.
                if (hostToken.isNotEmpty()) {
                    headers["Authorization"] = "Bearer $hostToken"
                    headers["Access-Token-Host"] = hostToken
                }
                if (archticsToken.isNotEmpty()) headers["Access-Token-Archtics"] = archticsToken
                return headers
            }
        }
        // These flags use the same emptiness checks as the headers, so they agree on which
        // backends are included.
        request.enableHostRequest(hostToken.isNotEmpty())
        request.enableArchticsRequest(archticsToken.isNotEmpty())
        request.tag = RequestTag.GET_EVENTS
        requestQueue.addNewRequest(request)
    }
}
