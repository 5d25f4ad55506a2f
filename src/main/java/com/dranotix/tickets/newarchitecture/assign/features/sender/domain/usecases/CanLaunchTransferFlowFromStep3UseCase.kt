/*
 * Decides whether step 3 may open the transfer flow, looking only at the tickets the repository
 * reports as untaken.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

/** The tickets nobody holds yet can go to the transfer flow when one of them can be transferred. */
internal class CanLaunchTransferFlowFromStep3UseCase(private val repository: AssignSenderRepository) {
    /**
     * An empty untaken list gives false, and a single AVAILABLE ticket among them is enough for
     * true.
     */
    suspend operator fun invoke(): Boolean =
        repository.getUntakenTickets().any { it.transferStatus == Ticket.Status.AVAILABLE }
}
