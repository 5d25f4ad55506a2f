/*
 * Builds the data for editing the owner's tickets by reading the available, owner, dependant and
 * untaken tickets from the repository. The available tickets come back with their status
 * recomputed against the untaken and dependant lists.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

internal class GetTicketsForOwnerEdition(
    private val repository: AssignSenderRepository,
) {

    suspend operator fun invoke(): EditOwnerTickets {

        val availableTickets = getUpdatedTickets()
        val ownerTicket = repository.getOwnerTicket()

        val dependants = repository.getOwnerDependants()

        val untakenTickets = repository.getUntakenTickets()

        return EditOwnerTickets(
            allTickets = availableTickets,
            ownerTicket = ownerTicket,
            ownerDependants = dependants,
            untakenTickets = untakenTickets
        )
    }

    // Marks every available ticket that is neither untaken nor a dependant's as ineligible.
    private suspend fun getUpdatedTickets(): List<Ticket> {
        val availableTickets = repository.getAvailableTickets()
        // Null dependants count as none, so then only untaken ids keep their status.
        val untakenTickets = repository.getUntakenTickets().plus(repository.getOwnerDependants() ?: emptyList())
        val untakenTicketsIds= untakenTickets.map { it.id }.toSet()

        // Example: available ids 1, 2, 3 with untaken ids {1} and dependant ids {3} marks ticket 2
        // INELIGIBLE, while 1 and 3 keep their original status.
        val updatedTickets = availableTickets.map { ticket ->
            if (untakenTicketsIds.contains(ticket.id).not()) ticket.copy(status = Ticket.Status.INELIGIBLE)
            else ticket
        }
        return updatedTickets
    }

}
