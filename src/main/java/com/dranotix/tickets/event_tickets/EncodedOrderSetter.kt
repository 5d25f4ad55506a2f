/*
 * Changes a tickets response in place. It groups tickets by reference order id and copies the
 * first non-empty encoded id to the tickets of that order that lack one.
 */
package com.dranotix.tickets.event_tickets

/** Tickets of a host order that came without the order's encoded id take it from another ticket of that order. */
class EncodedOrderSetter {
    fun setEncodedOrderIdToHostOrderIfNeeded(response: TmxEventTicketsResponseBody) {
        response.tickets?.groupBy { it.mRefOrderId }?.forEach { (order, tickets) ->
            val encoded = tickets.firstNotNullOfOrNull { it.mEncodedOrderId.takeUnless { id -> id.isNullOrEmpty() } }
            // Tickets with a null reference order id are skipped, so they never borrow an id. For
            // example, an order with ids "x", null and "" ends with all three set to "x".
            if (order != null && encoded != null) tickets.forEach { if (it.mEncodedOrderId.isNullOrEmpty()) it.mEncodedOrderId = encoded }
        }
    }
}
