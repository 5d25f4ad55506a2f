/*
 * Decides whether step 1 may open the transfer flow by scanning every ticket that
 * getAvailableTickets returns for a transfer status of AVAILABLE.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

/** A member who is not attending may transfer when some ticket of the event can be transferred. */
internal class CanLaunchTransferFlowFromStep1UseCase(private val repository: AssignSenderRepository) {
    /**
     * An empty ticket list gives false, and any stops at the first ticket whose status is
     * AVAILABLE.
     */
    suspend operator fun invoke(): Boolean =
        repository.getAvailableTickets().any { it.transferStatus == Ticket.Status.AVAILABLE }
}
