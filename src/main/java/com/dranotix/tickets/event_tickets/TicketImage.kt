/*
 * Builds the standard ticket-card header on construction. It inflates the shared layout into
 * itself, fills in the event text and state overlay through the base class, then loads the event
 * image with Picasso when a URL is given.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import com.dranotix.tickets.R
import com.squareup.picasso.Picasso

/** The event's image at the top of a ticket card, with the event's name and the card's state. */
internal class TicketImage(context: Context, data: TicketImageData) : BaseTicketImage(context) {
    init {
        LayoutInflater.from(context).inflate(R.layout.tickets_view_ticket_image, this, true)
        showEventDetails(data.eventName, data.eventDescription, data.isStreamingEvent)
        showOverlayForState(data.overlayState)
        if (!data.imageUrl.isNullOrEmpty()) Picasso.get().load(data.imageUrl).into(findViewById<ImageView>(R.id.tickets_iv_event_image))
    }
}
