/*
 * Offers two channels. events is a hot stream with no replay, so only current collectors get each
 * event, while invites is a state holding the latest list.
 */
package com.dranotix.tickets.ticketssdk

import com.dranotix.tickets.transfer.inapp.invites.ui.InvitesEvents
import com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview.InviteItem
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/** Carries invite events from the tabs to the container's view model, and the invites back. */
class InvitesBusManager {
    /**
     * With 16 extra slots, dispatch returns without waiting unless a collector falls 16 events
     * behind.
     */
    private val _events = MutableSharedFlow<InvitesEvents>(extraBufferCapacity = 16)
    val events: SharedFlow<InvitesEvents> = _events
    private val _invites = MutableStateFlow<List<InviteItem>>(emptyList())
    val invites: StateFlow<List<InviteItem>> = _invites

    suspend fun dispatch(event: InvitesEvents) {
        _events.emit(event)
    }

    fun setInvites(invites: List<InviteItem>) {
        // StateFlow skips a list equal to the current one, so collectors see no repeat.
        _invites.value = invites
    }
}
