/*
 * Chooses which step the sender resumes on, from the owner's ticket and the list of assignees.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Stepper

/** Step three once the owner holds a ticket or someone else does; step two before. */
internal class GetCurrentStepUseCase(private val repository: AssignSenderRepository) {
    /**
     * getAssignees is read only when there is no owner ticket; with no owner ticket and a null or
     * empty assignee list, the result is Stepper.TWO.
     */
    suspend operator fun invoke(): Stepper =
        if (repository.getOwnerTicket() != null || !repository.getAssignees().isNullOrEmpty()) Stepper.THREE else Stepper.TWO
}
