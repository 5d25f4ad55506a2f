/*
 * Passes the event ID to EventTicketsAddOnsOrderIdFlow.updateOrderId; a null ID throws.
 */
package com.dranotix.tickets.event_tickets

internal suspend fun appviewLogPageView(
    eventId: String?
){
    EventTicketsAddOnsOrderIdFlow.updateOrderId(eventId!!)
}
