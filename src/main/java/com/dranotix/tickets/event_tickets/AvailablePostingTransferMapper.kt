/*
 * Splits a ticket list into two independent lists, one by posting status and one by transfer
 * status, so a ticket can appear in both, in one, or in neither.
 */
package com.dranotix.tickets.event_tickets

/** Splits out the tickets that can still be listed for resale and those that can still be sent. */
class AvailablePostingTransferMapper {
    data class AvailablePostingTransfer(
        val postingTickets: List<TmxEventTicketsResponseBody.EventTicket>,
        val transferTickets: List<TmxEventTicketsResponseBody.EventTicket>
    )

    fun getAvailablePostingTransferTickets(tickets: List<TmxEventTicketsResponseBody.EventTicket>) = AvailablePostingTransfer(
        tickets.filter { !it.isVoidedOrder && "AVAILABLE".equals(it.mPostingStatus, true) },
        tickets.filter { !it.isVoidedOrder && "AVAILABLE".equals(it.mTransferStatus, true) }
    )
}
