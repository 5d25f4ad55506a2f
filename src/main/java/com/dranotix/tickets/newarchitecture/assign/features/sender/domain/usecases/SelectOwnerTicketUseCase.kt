/*
 * Hands the ticket to the repository's selectOwnerTicket and returns its result; nothing here
 * checks whether the ticket is available.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

internal class SelectOwnerTicketUseCase(private val repository: AssignSenderRepository) {
    suspend operator fun invoke(ticket: Ticket) = repository.selectOwnerTicket(ticket)
}
