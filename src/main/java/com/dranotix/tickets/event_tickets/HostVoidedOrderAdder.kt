/*
 * Puts one mapped ticket for an event's voided orders at the head of the ticket list, and creates
 * the list when the response has none.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.TmxEventListModel

internal class HostVoidedOrderAdder(
    val eventInfo: TmxEventListModel.EventInfo, private val voidMapper: VoidTicketMapper
) : VoidedOrderAdder {
    override fun setupTicketAsVoidedOrderIfNeeded(eventTickets: TmxEventTicketsResponseBody) {
        // Null or empty voided orders leave the response untouched.
        val voidedOrders = eventTickets.voidedOrders?.takeIf { it.isNotEmpty() } ?: return
        val tickets = eventTickets.tickets
        if (tickets != null) {
            tickets.add(0, voidMapper.map(voidedOrders, eventInfo))
        } else {
            eventTickets.tickets = mutableListOf(voidMapper.map(voidedOrders, eventInfo))
        }
    }
}
