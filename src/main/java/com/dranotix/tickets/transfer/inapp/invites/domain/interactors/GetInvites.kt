/*
 * Gets invites through the repository, from cache unless forceRefresh is set or the cache is
 * empty.
 */
package com.dranotix.tickets.transfer.inapp.invites.domain.interactors

import com.dranotix.tickets.transfer.inapp.invites.data.InvitesRepositoryImpl

class GetInvites(private val repository: InvitesRepositoryImpl) {
    suspend operator fun invoke(forceRefresh: Boolean) = repository.getInvites(forceRefresh)
}
