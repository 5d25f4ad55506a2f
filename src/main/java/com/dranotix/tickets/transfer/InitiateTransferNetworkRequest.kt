/*
 * Sends a POST transfer request that adds multi-factor identity headers and moves a polling
 * interval from a response header into the JSON body. getHeaders starts from the superclass
 * headers and, only when isMfaEnabled is true, adds the dvt, member id and global user id when
 * each is non-empty. parseNetworkResponse lets the superclass parse the body as a string. When the
 * polling-rate header is present, it decodes the body into TmxInitiateTransferResponseBody and
 * re-serializes a copy with pollingRateSeconds replaced. That replacement value is given in
 * milliseconds.
 */
package com.dranotix.tickets.transfer

import android.content.Context
import com.android.volley.AuthFailureError
import com.android.volley.NetworkResponse
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.google.gson.Gson
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.network.TmxNetworkRequestListener
import com.dranotix.tickets.network.TmxNetworkResponseErrorListener
import com.dranotix.tickets.network.TmxNetworkResponseListener

/**
 * Http network request for the transfer API, build with the additional params for the mfa tokens
 */
class InitiateTransferNetworkRequest(
    url: String,
    requestBody: String?,
    tmxNetworkRequestListener: TmxNetworkRequestListener,
    private val context: Context,
    private val isMfaEnabled: Boolean,
    private val dvt: String?,
    private val userInfoManager: UserInfoManager
) : TmxNetworkRequest(
    context,
    Method.POST, url, requestBody,
    true,
    true,
    true,
    TmxNetworkResponseListener(tmxNetworkRequestListener),
    TmxNetworkResponseErrorListener(tmxNetworkRequestListener)
) {

    @Throws(AuthFailureError::class)
    override fun getHeaders(): MutableMap<String, String> {
        // Copies into a new map so the superclass's headers are not changed in place.
        val headers = super.getHeaders().toMutableMap()
        if (isMfaEnabled) {
            if (!dvt.isNullOrEmpty()) {
                headers["x-tmx-dvt"] = dvt
            }
            val memberId = userInfoManager.memberId
            if (memberId.isNotEmpty()) {
                headers["x-host-member-id"] = memberId
            }
            val xTmxGlobalUserId = userInfoManager.globalUserId
            if (xTmxGlobalUserId.isNotEmpty()) {
                headers["X-Tmx-Global-User-Id"] = xTmxGlobalUserId
            }
        }
        return headers
    }

    /**
     * Override the network interception to inject the polling rate to the body
     */
    override fun parseNetworkResponse(response: NetworkResponse?): Response<String>? {
        val httpResponse = super.parseNetworkResponse(response)
        val bodyData = httpResponse?.result
        val headers = response?.headers
        // Without the polling header, or with a null body, the superclass response is returned
        // unchanged.
        return if (bodyData != null && headers != null && headers.containsKey("x-tmx-host-transfer-polling-rate-seconds")) {
            val gson = Gson()
            val responsePojo = gson.fromJson(bodyData, TmxInitiateTransferResponseBody::class.java)
            // transfer the polling rate from the header to the body
            val pollingRate =
                headers["x-tmx-host-transfer-polling-rate-seconds"]?.toLong()?.times(1000) ?: 5000L
            Response.success(
                gson.toJson(responsePojo.copy(pollingRateSeconds = pollingRate)),
                HttpHeaderParser.parseCacheHeaders(response)
            )
        } else {
            httpResponse
        }
    }

}
