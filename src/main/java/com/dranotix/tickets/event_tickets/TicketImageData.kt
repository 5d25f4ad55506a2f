/*
 * Plain input data for the ticket-card header views. Most fields are nullable, and the views skip
 * images whose URLs are null or empty.
 */
package com.dranotix.tickets.event_tickets

/** What the top of a ticket card shows: the event's or the host's branding image and the card's state. */
data class TicketImageData(
    val isBrandingTicket: Boolean,
    val eventName: String?,
    val eventDescription: String?,
    val imageUrl: String?,
    val sponsorImageUrl: String?,
    val overlayState: TmxSingleTicketPresenter.ThirdPartyOrderState?,
    val showTMVerifiedLogo: Boolean?,
    val isStreamingEvent: Boolean?,
    val promoterBranding: TmxEventTicketsResponseBody.PromoterBranding?
) {
    /**
     * Null when there is no promoter branding or the branding has no logo.
     */
    val promoterBrandingLogo: String? get() = promoterBranding?.logo
}
