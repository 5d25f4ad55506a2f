/*
 * A GET with an empty body that adds identity headers on top of those TmxNetworkRequest already
 * builds.
 */
package com.dranotix.tickets

import android.content.Context
import com.android.volley.Request
import com.android.volley.Response
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.TmxNetworkRequest

/** GET of one event's secure tickets, signed with the host token the manager was built with. */
class EventTicketsRequest(
    url: String,
    private val manager: EventTicketsManager,
    private val context: Context,
    listener: Response.Listener<String>,
    errorListener: Response.ErrorListener
) : TmxNetworkRequest(context, Request.Method.GET, url, "", listener, errorListener) {

    override fun getHeaders(): MutableMap<String, String> {
        val headers = super.getHeaders()
        // Only host requests carry the host token, as a bearer Authorization value and in
        // Access-Token-Host, which gets an empty string when the token is null.
        if (isHostRequest) {
            headers["Authorization"] = "Bearer ${manager.mHostAccessToken}"
            headers["Access-Token-Host"] = manager.mHostAccessToken ?: ""
        }
        // Sent for every request kind, but only when UserInfoManager has a global user id.
        UserInfoManager.getInstance(context).globalUserId?.let { headers["X-Tmx-Global-User-Id"] = it }
        return headers
    }
}
