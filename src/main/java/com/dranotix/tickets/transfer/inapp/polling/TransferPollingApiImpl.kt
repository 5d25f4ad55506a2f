/*
 * Asks the transfer polling endpoint for the status of one transfer, keyed by the polling key in
 * the URL path.
 */
package com.dranotix.tickets.transfer.inapp.polling

import android.content.Context
import com.android.volley.Request
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.network.call
import com.dranotix.tickets.transfer.inapp.polling.response.PollingTransferStatus
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class TransferPollingApiImpl(private val context: Context, private val requestQueue: TmxNetworkRequestQueue) {
    /**
     * A missing status, or a value that names no PollingTransferStatus constant, parses to null.
     */
    private class StatusResponse(@SerializedName("status") val status: PollingTransferStatus?)

    suspend fun getStatus(pollingKey: String): PollingTransferStatus? {
        val url = TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + "/transfers/polling/$pollingKey.json"
        /**
         * Errors from call are not caught here; AcceptTransferPollingViewModel turns them into
         * FAILED.
         */
        return Gson().fromJson(requestQueue.call(context, Request.Method.GET, url), StatusResponse::class.java)?.status
    }
}
