/*
 * Callback for a tickets fetch: the ticket list on success, a possibly null message on failure.
 */
package com.dranotix.tickets

interface EventTicketsListener {
    fun onEventTicketsSuccess(tickets: List<EventTicket>)
    fun onEventTicketsFailure(error: String?)
}
