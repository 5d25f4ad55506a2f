/*
 * Details screen model built from an assign response: resolved event text plus each ticket reduced
 * to its section and status.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.model

data class AssignDetails(
    val eventTitle: String,
    val eventDescription: String,
    val eventImage: String?,
    val assignedRecipientEmail: String?,
    val assignedRecipientPhoneNumber: String?,
    val tickets: List<TicketPendingStatus>
) {
    data class TicketPendingStatus(val section: String, val status: String)
}
