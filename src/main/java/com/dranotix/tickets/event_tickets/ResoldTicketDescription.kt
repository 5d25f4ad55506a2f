package com.dranotix.tickets.event_tickets

/**
 * Kinds of description shown for a resold ticket.
 */
enum class ResoldTicketDescription {
    /**
     * Description variants; their order matters if code uses ordinal.
     */
    BUSINESS_DAYS,
    EMAIL,
    PAYOUT_TIMING
}
