/*
 * Gson model of a resale posting: its id and the ids of the tickets it covers.
 */
package com.dranotix.tickets.resale

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class TmxPostingDetailsResponseBody {
    data class TmxPostingItem(
        @SerializedName("posting_id") var mPostingId: String? = null,
        @SerializedName("ticket_ids") var mTicketIds: List<String>? = null
    ) : Serializable
}
