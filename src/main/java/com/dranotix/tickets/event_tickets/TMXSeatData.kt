/*
 * Wraps a list of name and value pairs, one for each seat restriction.
 */
package com.dranotix.tickets.event_tickets

/** The seat's restrictions as the barcode screen lists them, e.g. "AISLE: Yes". */
data class TMXSeatData(val seatRestrictions: List<SeatRestriction>) {
    data class SeatRestriction(val name: String, val value: String)
}
