package com.dranotix.tickets

import com.dranotix.tickets.eventlist.EventSource

/** A ticket as the SDK hands it to the app. */
data class EventTicket(
    val ticketId: String?,
    val eventId: String?,
    val orderId: String?,
    val source: EventSource?,
    val section: String?,
    val row: String?,
    val seat: String?,
    val barcode: String?
)
