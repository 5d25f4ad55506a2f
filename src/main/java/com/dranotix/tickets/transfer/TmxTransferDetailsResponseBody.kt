/*
 * TmxTransferDetailItem holds one transfer's id and its ticket ids as Gson reads them; the outer
 * class only groups it.
 */
package com.dranotix.tickets.transfer

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class TmxTransferDetailsResponseBody {
    data class TmxTransferDetailItem(
        @SerializedName("transfer_id") var mTransferId: String? = null,
        @SerializedName("ticket_ids") var mTicketIds: List<String>? = null
    ) : Serializable
}
