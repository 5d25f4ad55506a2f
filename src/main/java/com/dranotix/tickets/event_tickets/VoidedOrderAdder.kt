/*
 * A single call that receives a whole tickets response; what it changes is left to its
 * implementations.
 */
package com.dranotix.tickets.event_tickets

interface VoidedOrderAdder {
    fun setupTicketAsVoidedOrderIfNeeded(eventTickets: TmxEventTicketsResponseBody)
}
