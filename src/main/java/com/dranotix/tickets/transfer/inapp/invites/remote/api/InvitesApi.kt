/*
 * Fetches transfer invites with one GET to the invites endpoint and parses the JSON with Gson.
 */
package com.dranotix.tickets.transfer.inapp.invites.remote.api

import android.content.Context
import com.android.volley.Request
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.network.call
import com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview.InviteItem
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class InvitesApi(private val context: Context, private val requestQueue: TmxNetworkRequestQueue) {
    /**
     * Matches the top-level "invites" key; a missing key leaves it null.
     */
    private class InvitesResponse(@SerializedName("invites") val invites: List<InviteItem>?)

    suspend fun getInvites(): List<InviteItem> {
        val url = TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + "/transfers/invites.json"
        val response = requestQueue.call(context, Request.Method.GET, url)
        /**
         * An empty body makes Gson return null, which gives an empty list, as a missing list does.
         * Errors thrown by call are not caught here.
         */
        return Gson().fromJson(response, InvitesResponse::class.java)?.invites.orEmpty()
    }
}
