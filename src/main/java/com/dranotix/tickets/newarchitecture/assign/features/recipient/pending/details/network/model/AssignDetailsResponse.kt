/*
 * Gson shape of the assign response, used both for the details read and for the accept call. The
 * repository passes the whole response to the bridge to build the description. It copies the name,
 * image, recipient contact fields and tickets directly.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network.model

import com.google.gson.annotations.SerializedName

data class AssignDetailsResponse(
    @SerializedName("assign_id") val assignId: String,
    @SerializedName("event_name") val eventName: String?,
    @SerializedName("event_image") val eventImage: String?,
    @SerializedName("event_date") val eventDate: EventDate,
    @SerializedName("venue") val venue: Venue,
    @SerializedName("recipient_email") val recipientEmail: String?,
    @SerializedName("recipient_phone") val recipientPhone: String?,
    @SerializedName("tickets") val tickets: List<Ticket>
) {
    /**
     * The date and the venue arrive as nested JSON objects, each with a single field.
     */
    data class EventDate(@SerializedName("date_time") val dateTime: String?)
    data class Venue(@SerializedName("name") val name: String?)
    data class Ticket(@SerializedName("section") val section: String, @SerializedName("status") val status: String)
}
