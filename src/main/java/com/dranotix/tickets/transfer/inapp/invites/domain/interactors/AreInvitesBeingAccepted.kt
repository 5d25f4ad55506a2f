/*
 * Reports whether the repository's cache still marks any invite as being accepted.
 */
package com.dranotix.tickets.transfer.inapp.invites.domain.interactors

import com.dranotix.tickets.transfer.inapp.invites.data.InvitesRepositoryImpl

class AreInvitesBeingAccepted(private val repository: InvitesRepositoryImpl) {
    operator fun invoke() = repository.areInvitesBeingAccepted()
}
