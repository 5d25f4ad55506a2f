package com.dranotix.tickets.transfer

import com.dranotix.tickets.transfer.inapp.polling.response.PollingTransferStatus
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The answer to a transfer cancel; host and Microflex cancels finish later and give a polling status. */
data class TmxCancelTransferResponseBody(
    @SerializedName("transfer_id") var transferId: String? = null,
    @SerializedName("status") var status: String? = null,
    @SerializedName("polling_status") var pollingStatus: PollingTransferStatus? = null
) : Serializable
