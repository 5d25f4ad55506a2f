/*
 * One pending assign as Gson parses it from the list response. eventId, assignId and source feed
 * the details route; the event name and ticket count fill the list rows.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.domain.model

import com.google.gson.annotations.SerializedName

data class PendingAssign(
    @SerializedName("event_id") val eventId: String,
    @SerializedName("assign_id") val assignId: String,
    @SerializedName("source") val source: String,
    @SerializedName("event_name") val eventName: String?,
    @SerializedName("sender_name") val senderName: String?,
    @SerializedName("ticket_count") val ticketCount: Int
)
