/*
 * Builds the step 3 list of confirmed tickets by pairing each assignee's selected ticket with a
 * Confirmed.Assignee built from that assignee's data.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Assignee
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState.Step3.Confirmed

/** The tickets sent to others, each with its assignee; only those not yet accepted can change. */
internal class GetConfirmedTicketsForStep3UseCase(private val repository: AssignSenderRepository) {
    /**
     * A null assignee list gives an empty result, and assignees with no contact are dropped
     * instead of failing the whole list.
     */
    suspend operator fun invoke(): List<Confirmed.ConfirmedTicket> = repository.getAssignees().orEmpty().mapNotNull { assignee ->
        val contact = assignee.contact ?: return@mapNotNull null
        // The same pending flag fills two fields of Confirmed.Assignee, so an assignee whose
        // status is not PENDING gets false for both.
        val pending = assignee.status == Assignee.Status.PENDING
        Confirmed.ConfirmedTicket(
            assignee.selectedTicket,
            Confirmed.Assignee(contact, pending, pending, assignee.selectedTicket, assignee.dependantTickets, assignee.status)
        )
    }
}
