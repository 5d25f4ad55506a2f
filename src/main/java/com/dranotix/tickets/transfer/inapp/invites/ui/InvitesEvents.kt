/*
 * Messages on the invites bus that pass between the invite list, its collectors and the details
 * dialog.
 */
package com.dranotix.tickets.transfer.inapp.invites.ui

import com.dranotix.tickets.eventlist.EventSource

sealed class InvitesEvents {
    data class LoadInvites(val forceRefresh: Boolean, val isEventsEmpty: Boolean) : InvitesEvents()
    object LoadEvents : InvitesEvents()
    /**
     * Carries what the details dialog stores as arguments; eventId and inviteId must be non-null
     * because the dialog reads them with !!.
     */
    data class ViewInviteDetails(
        val senderName: String?,
        val senderLastName: String?,
        val senderEmail: String?,
        val note: String?,
        val eventId: String,
        val inviteId: String,
        val orderId: String?,
        val source: EventSource
    ) : InvitesEvents()
    data class AcceptInvite(
        val inviteId: String,
        val eventId: String,
        val orderId: String?,
        val source: EventSource
    ) : InvitesEvents()
}
