/*
 * Forwards Volley's successful string response unchanged to a TmxNetworkRequestListener.
 */
package com.dranotix.tickets.network

import com.android.volley.Response

class TmxNetworkResponseListener(private val listener: TmxNetworkRequestListener) : Response.Listener<String> {
    override fun onResponse(response: String?) {
        listener.onResponse(response)
    }
}
