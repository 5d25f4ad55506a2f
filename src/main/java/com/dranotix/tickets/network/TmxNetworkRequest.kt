/*
 * Base Volley string request for the tickets backend: it accepts JSON, sends the member id read at
 * construction and an optional UTF-8 JSON body, and decodes the response as a string. Subclasses,
 * such as the one in TmxNetworkCall, extend getHeaders to add tokens.
 */
package com.dranotix.tickets.network

import android.content.Context
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.dranotix.tickets.login.UserInfoManager

open class TmxNetworkRequest(
    context: Context,
    method: Int,
    url: String,
    private val body: String?,
    private val listener: Response.Listener<String>,
    errorListener: Response.ErrorListener
) : Request<String>(method, url, errorListener) {
    /**
     * Read once when the request is built; a member id that changes afterwards is not seen by this
     * request.
     */
    private val memberId: String? = UserInfoManager.getInstance(context).memberId

    /**
     * The primary constructor, with the property initializers below, runs before this body, so
     * these assignments are not overwritten.
     */
    constructor(
        context: Context, method: Int, url: String, body: String?, hostRequest: Boolean, archticsRequest: Boolean,
        mfxRequest: Boolean, listener: Response.Listener<String>, errorListener: Response.ErrorListener,
    ) : this(context, method, url, body, listener, errorListener) {
        isHostRequest = hostRequest
        isArchticsRequest = archticsRequest
        isMfxRequest = mfxRequest
    }
    /**
     * The setters are private, so outside code changes these flags only through the enable
     * methods.
     */
    var isHostRequest = false
        private set
    var isArchticsRequest = false
        private set
    var isMfxRequest = false
        private set

    fun enableHostRequest(enable: Boolean) {
        isHostRequest = enable
    }

    fun enableArchticsRequest(enable: Boolean) {
        isArchticsRequest = enable
    }

    fun enableMfxRequest(enable: Boolean) {
        isMfxRequest = enable
    }

    override fun getHeaders(): MutableMap<String, String> {
        // A new map on each call, so subclasses can add to what super returns.
        val headers = HashMap<String, String>()
        headers["Accept"] = "application/json"
        // A null or empty member id sends no Member-Id header.
        memberId?.takeIf { it.isNotEmpty() }?.let { headers["Member-Id"] = it }
        return headers
    }

    override fun getBodyContentType() = "application/json; charset=utf-8"

    /**
     * A null or empty body gives null, which UrlConnectionNetwork treats as no body and so sets no
     * Content-Type.
     */
    override fun getBody(): ByteArray? = body?.takeIf { it.isNotEmpty() }?.toByteArray()

    /**
     * Kotlin's String(ByteArray) decodes as UTF-8.
     */
    override fun parseNetworkResponse(response: NetworkResponse?): Response<String>? =
        Response.success(String(response!!.data), HttpHeaderParser.parseCacheHeaders(response))

    override fun deliverResponse(response: String) {
        listener.onResponse(response)
    }
}
