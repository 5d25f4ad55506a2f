/*
 * Flattens every ticket's added-value vouchers into one list. The constructor builds it once and
 * createVouchers rebuilds it in place.
 */
package com.dranotix.tickets.event_tickets

class TmxVoucherModel(tickets: List<TmxEventTicketsResponseBody.EventTicket>) {
    /**
     * Returns the backing list itself, so later rebuilds show through earlier references.
     */
    val vouchers: List<TmxEventTicketsResponseBody.EventTicket.AddedValue>
        get() = vouchersList

    private val vouchersList = mutableListOf<TmxEventTicketsResponseBody.EventTicket.AddedValue>()

    init {
        createVouchers(tickets)
    }

    fun createVouchers(tickets: List<TmxEventTicketsResponseBody.EventTicket>) {
        vouchersList.clear()
        // Tickets with [a,b], null, [] and [c] yield [a,b,c], in ticket order.
        vouchersList += tickets
            .mapNotNull { it.addedValues }
            .filter { it.isNotEmpty() }
            .flatten()
    }
}
