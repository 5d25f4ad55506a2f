/*
 * Both calls go through send, which wraps the consumer in one listener that turns a reply into a
 * Response holding either the body or an error text. Each request carries the Archtics access
 * token as a header and is added to the shared request queue.
 */
package com.dranotix.tickets.entrance

import android.content.Context
import androidx.core.util.Consumer
import com.android.volley.Request
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.network.TmxNetworkRequestListener
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.network.TmxNetworkResponseErrorListener
import com.dranotix.tickets.network.TmxNetworkResponseListener
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.google.gson.Gson

/** Reads the terms of use and sends the member's acceptance of a version. */
internal class TermsOfUseApi(private val context: Context) {
    /**
     * send always sets exactly one of response and error.
     */
    class Response(val response: String?, val error: String?)

    fun loadTermsOfUse(url: String, consumer: Consumer<Response>) {
        send(Request.Method.GET, url, "", consumer)
    }

    fun acceptTermsOfUse(termsVersion: String?, consumer: Consumer<Response>) {
        val url = TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + ACCEPT_PATH
        // The body is a JSON object with a single version key.
        send(Request.Method.POST, url, Gson().toJson(mapOf("version" to termsVersion)), consumer)
    }

    private fun send(method: Int, url: String, body: String, consumer: Consumer<Response>) {
        val listener = object : TmxNetworkRequestListener {
            override fun onResponse(response: String?) = consumer.accept(Response(response, null))
            override fun onError(statusCode: Int, error: String?) =
                consumer.accept(Response(null, error?.takeIf { it.isNotEmpty() } ?: "Error $statusCode"))
        }
        // The token is read once when the request is built, so the header carries the token held
        // at that moment.
        val archticsToken = TokenManager.getInstance(context).getAccessToken(TMLoginApi.BackendName.ARCHTICS)
        val request = object : TmxNetworkRequest(context, method, url, body,
            TmxNetworkResponseListener(listener), TmxNetworkResponseErrorListener(listener)) {
            override fun getHeaders() = super.getHeaders().apply { put("Access-Token-Archtics", archticsToken) }
        }
        request.enableArchticsRequest(true)
        TmxNetworkRequestQueue.getInstance(context).addNewRequest(request)
    }

    private companion object {
        const val ACCEPT_PATH = "/member/account/termsOfUse/accept.json"
    }
}
