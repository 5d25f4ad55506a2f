/*
 * Turns taps on invite rows into invite events that it sends to the view model of the event list
 * fragment that owns it. The details tap passes the sender, the note, the ids and the source,
 * while the accept tap passes only the ids and the source.
 */
package com.dranotix.tickets.eventlist

import com.dranotix.tickets.transfer.inapp.invites.ui.InvitesEvents
import com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview.InviteItem
import com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview.InviteViewCallback

/**
 * Holds the fragment given to it and reads its viewModel only when a tap happens, so the view
 * model is first looked up on the first tap.
 */
class EventListInviteCallback(view: TmxEventListView): InviteViewCallback {
    override val onDetails: (InviteItem) -> Unit = { inviteItem ->
        view.viewModel.dispatchInviteEvent(
            InvitesEvents.ViewInviteDetails(inviteItem.senderName,
                inviteItem.senderLastName,
                inviteItem.senderEmail,
                inviteItem.note,
                inviteItem.eventId,
                inviteItem.inviteId,
                inviteItem.orderId,
                inviteItem.source)
        )
    }
    override val onAccept: (InviteItem) -> Unit = { inviteItem ->
        view.viewModel.dispatchInviteEvent(
            InvitesEvents.AcceptInvite(
                inviteItem.inviteId,
                inviteItem.eventId,
                inviteItem.orderId,
                inviteItem.source
            )
        )
    }
}
