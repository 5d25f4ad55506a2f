/*
 * Volley request that hands the response bytes straight to its listener, with optional fixed
 * headers.
 */
package com.dranotix.tickets.network

import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser

/** A request whose answer is the body's raw bytes, such as a ticket's PDF. */
class TmxInputStreamNetworkRequest<T>(
    method: Int, url: String, errorListener: Response.ErrorListener,
    private val listener: Response.Listener<T>, private val headers: Map<String, String>?
) : Request<T>(method, url, errorListener) {
    /**
     * The cast is unchecked, so T must be ByteArray or a supertype of it, or using the result
     * throws ClassCastException; Volley's cache headers come from the response.
     */
    @Suppress("UNCHECKED_CAST")
    override fun parseNetworkResponse(response: NetworkResponse): Response<T> =
        Response.success(response.data as T, HttpHeaderParser.parseCacheHeaders(response))

    override fun deliverResponse(response: T) = listener.onResponse(response)

    /**
     * Null headers fall back to Volley's default, an empty map.
     */
    override fun getHeaders(): Map<String, String> = headers ?: super.getHeaders()
}
