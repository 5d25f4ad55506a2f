/*
 * Holds a single ticket id for the whole process. sendTicketId overwrites it, readers get the
 * latest value or null, and nothing clears it.
 */
package com.dranotix.tickets.event_tickets

/** Keeps the ticket being saved to Google Wallet for the wallet sign-in that follows. */
object TicketGoogleBinding {
    val handler = Handler()

    class Handler {
        var ticketId: String? = null
            private set

        fun sendTicketId(ticketId: String) {
            this.ticketId = ticketId
        }
    }
}
