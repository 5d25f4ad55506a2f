/*
 * Removes one invite by id through the repository's cache.
 */
package com.dranotix.tickets.transfer.inapp.invites.domain.interactors

import com.dranotix.tickets.transfer.inapp.invites.data.InvitesRepositoryImpl

class RemoveInvite(private val repository: InvitesRepositoryImpl) {
    operator fun invoke(inviteId: String) = repository.removeInvite(inviteId)
}
