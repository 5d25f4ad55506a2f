/*
 * In-memory invite state: the invite list, the ids mid-acceptance, and a flow announcing each
 * accepted id. removeInvite clears an id from both the list and the accepting set.
 */
package com.dranotix.tickets.transfer.inapp.common.cache

import com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview.InviteItem
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class InvitesCacheImpl {
    var invites: List<InviteItem> = emptyList()
    val acceptingInviteIds = mutableSetOf<String>()
    /**
     * Subscribers get no replay. With eight extra buffer slots, tryEmit succeeds unless a slow
     * collector already has eight pending; past that the id is dropped.
     */
    private val _acceptedInvites = MutableSharedFlow<String>(extraBufferCapacity = 8)
    val acceptedInvites: SharedFlow<String> = _acceptedInvites

    fun removeInvite(inviteId: String) {
        invites = invites.filter { it.inviteId != inviteId }
        acceptingInviteIds.remove(inviteId)
    }

    fun onInviteAccepted(inviteId: String) {
        acceptingInviteIds.add(inviteId)
        _acceptedInvites.tryEmit(inviteId)
    }
}
