/*
 * Types the transfer dialog hands out: the listener told after a successful send, the answer Gson
 * parses from the service's JSON body (polling_rate included), and the error shown on failure.
 */
package com.dranotix.tickets.transfer

import com.google.gson.annotations.SerializedName

/** Told when a transfer was sent. */
interface TmxInitiateTransferListener {
    /**
     * response is null when the success body was null or empty, because Gson's fromJson answers
     * null for those.
     */
    fun onTransferInitiated(response: TmxInitiateTransferResponseBody?)
}

/** The transfers service's answer to a new transfer; the polling rate comes from a header, in milliseconds. */
data class TmxInitiateTransferResponseBody(
    @SerializedName("transfer_id") val transferId: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("polling_rate") val pollingRateSeconds: Long? = null,
)

/** Why a transfer failed: the service's status code and message. */
data class TmxTransferError(val statusCode: Int, val message: String?)
