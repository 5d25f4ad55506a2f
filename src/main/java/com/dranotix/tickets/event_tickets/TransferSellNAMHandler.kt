/*
 * Builds intents for a resale posting's web pages under the settings' basePath, opened with
 * cookies. The paths are listings/<postingId>/edit and listings/<postingId>/cancel, with the event
 * id as a query parameter; for example posting 42 of event 7 gives listings/42/edit?event_id=7.
 */
package com.dranotix.tickets.event_tickets

import android.content.Intent

/** The listing pages of one posting: edit its price or take it off sale. */
class TransferSellNAMHandler(private val settings: NAMWebPageSettings) {
    fun editListing(eventId: String, postingId: String): Intent =
        settings.openWebWithCookie("${settings.basePath}listings/$postingId/edit?event_id=$eventId", null)

    fun cancelPosting(eventId: String, postingId: String): Intent =
        settings.openWebWithCookie("${settings.basePath}listings/$postingId/cancel?event_id=$eventId", null)
}
