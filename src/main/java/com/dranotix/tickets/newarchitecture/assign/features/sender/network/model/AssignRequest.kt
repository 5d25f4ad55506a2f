/*
 * Gson request body for an assign: the event, the tickets sent, an optional recipient and an
 * assignment type, with JSON keys fixed by SerializedName.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.network.model

import com.google.gson.annotations.SerializedName

data class AssignRequest(
    @SerializedName("event_id") val eventId: String,
    @SerializedName("tickets") val tickets: List<Ticket>,
    @SerializedName("recipient") val recipient: Recipient? = null,
    @SerializedName("assignment_type") val assignmentType: String,
) {
    /**
     * isDependent marks a ticket sent along with a main one; by default Gson leaves type out of
     * the JSON when it is null, unless serializeNulls is enabled.
     */
    data class Ticket(
        @SerializedName("ticket_id") val ticketId: String,
        @SerializedName("is_dependent") val isDependent: Boolean,
        @SerializedName("type") val type: String? = null,
    )

    /**
     * email and phone are both nullable, and nothing here requires exactly one of them.
     */
    data class Recipient(
        @SerializedName("email") val email: String?,
        @SerializedName("first_name") val firstName: String,
        @SerializedName("last_name") val lastName: String,
        @SerializedName("phone") val phone: String?,
    )
}
