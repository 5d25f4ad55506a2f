/*
 * Converts a Volley error into onError: the status code, or -1 without a response, and the
 * response body text, else the error's message, else an empty string.
 */
package com.dranotix.tickets.network

import com.android.volley.Response
import com.android.volley.VolleyError

class TmxNetworkResponseErrorListener(private val listener: TmxNetworkRequestListener) : Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError?) {
        val response = error?.networkResponse
        listener.onError(response?.statusCode ?: -1, response?.data?.let { String(it) } ?: error?.message ?: "")
    }
}
