/*
 * Serves invites from a cache that fills from the API when it is empty or on a forced refresh,
 * hiding invites whose acceptance is in progress.
 */
package com.dranotix.tickets.transfer.inapp.invites.data

import com.dranotix.tickets.transfer.inapp.common.cache.InvitesCacheImpl
import com.dranotix.tickets.transfer.inapp.invites.remote.api.InvitesApi
import com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview.InviteItem

class InvitesRepositoryImpl(private val api: InvitesApi, private val cache: InvitesCacheImpl) {

    /** Invites being accepted stay hidden until their transfer completes. */
    suspend fun getInvites(forceRefresh: Boolean): List<InviteItem> {
        // An empty server list leaves the cache empty, so the next call fetches again.
        if (forceRefresh || cache.invites.isEmpty()) {
            cache.invites = api.getInvites()
        }
        return cache.invites.filter { it.inviteId !in cache.acceptingInviteIds }
    }

    fun removeInvite(inviteId: String) = cache.removeInvite(inviteId)

    fun areInvitesBeingAccepted() = cache.acceptingInviteIds.isNotEmpty()
}
