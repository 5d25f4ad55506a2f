/*
 * One invite, parsed by Gson from the invites JSON through its snake_case keys; list rows pass it
 * to the callbacks, and the cache filters it by inviteId.
 */
package com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview

import com.dranotix.tickets.eventlist.EventSource
import com.google.gson.annotations.SerializedName

/**
 * An absent ticket_count reads as 0.
 */
data class InviteItem(
    @SerializedName("invite_id") val inviteId: String,
    @SerializedName("event_id") val eventId: String,
    @SerializedName("order_id") val orderId: String?,
    @SerializedName("source") val source: EventSource,
    @SerializedName("sender_first_name") val senderName: String?,
    @SerializedName("sender_last_name") val senderLastName: String?,
    @SerializedName("sender_email") val senderEmail: String?,
    @SerializedName("note") val note: String?,
    @SerializedName("event_name") val eventName: String?,
    @SerializedName("ticket_count") val ticketCount: Int
)
