/*
 * Copies a response ticket's ids, source, seat labels and barcode into the public EventTicket type
 * by position. Any change to that constructor's parameter order must be matched here.
 */
package com.dranotix.tickets.eventlist

import com.dranotix.tickets.EventTicket
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody

fun convertToPSDKEventTicket(ticket: TmxEventTicketsResponseBody.EventTicket) = EventTicket(
    ticket.mTicketId, ticket.mEventId, ticket.mOrderId, ticket.getSource(),
    ticket.mSectionLabel, ticket.mRowLabel, ticket.mSeatLabel, ticket.barcode
)
