/*
 * Handlers for the end of an accepted transfer's polling. Success asks both the event list and the
 * invites to reload; failure reloads only the invites.
 */
package com.dranotix.tickets.transfer.inapp.details.ui

import com.dranotix.tickets.event_tickets.EventListState
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.transfer.inapp.invites.ui.InvitesEvents
import com.dranotix.tickets.transfer.inapp.polling.response.TransferPollingResponse

/** The accepted tickets arrived: the event list and the invites load again. */
internal suspend fun EventDetailsScreen.onPollingCompleted(response: TransferPollingResponse) {
    // Both calls go through TicketsSDKSingleton's getters, so after a logout they reach the fresh
    // bus managers rather than the discarded ones.
    TicketsSDKSingleton.getEventListBusManager().setState(EventListState.RefreshRequested(true))
    TicketsSDKSingleton.getInvitesBusManager().dispatch(InvitesEvents.LoadInvites(true, false))
}

/** The transfer failed: the invites load again, so the invite shows once more. */
internal suspend fun EventDetailsScreen.onPollingFailed(response: TransferPollingResponse) {
    TicketsSDKSingleton.getInvitesBusManager().dispatch(InvitesEvents.LoadInvites(true, false))
}
