/*
 * Builds a branded ticket-card header. It inflates the shared ticket image layout into itself,
 * fills in the event text and state overlay through the base class, then loads up to two images
 * with Picasso.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import com.dranotix.tickets.R
import com.squareup.picasso.Picasso

/** The host's header and sponsor images at the top of a ticket card. */
internal class BrandingTicketImage(context: Context) : BaseTicketImage(context) {
    /**
     * Call this once after construction. The image views only exist after this inflates the
     * layout, so the lookups below depend on that order.
     */
    fun init(data: TicketImageData) {
        LayoutInflater.from(context).inflate(R.layout.tickets_view_ticket_image, this, true)
        showEventDetails(data.eventName, data.eventDescription, data.isStreamingEvent)
        showOverlayForState(data.overlayState)
        // A null or empty URL leaves that image view untouched instead of starting a Picasso load.
        if (!data.imageUrl.isNullOrEmpty()) Picasso.get().load(data.imageUrl).into(findViewById<ImageView>(R.id.tickets_iv_event_image))
        if (!data.sponsorImageUrl.isNullOrEmpty()) Picasso.get().load(data.sponsorImageUrl).into(findViewById<ImageView>(R.id.tickets_iv_sponsor_image))
    }
}
