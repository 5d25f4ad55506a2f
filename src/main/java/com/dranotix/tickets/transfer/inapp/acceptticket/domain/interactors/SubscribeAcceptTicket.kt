/*
 * Exposes the shared flow of invite ids the cache emits after each successful accept.
 */
package com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors

import com.dranotix.tickets.transfer.inapp.acceptticket.data.AcceptTicketRepositoryImpl

class SubscribeAcceptTicket(private val repository: AcceptTicketRepositoryImpl) {
    operator fun invoke() = repository.acceptedInvites()
}
