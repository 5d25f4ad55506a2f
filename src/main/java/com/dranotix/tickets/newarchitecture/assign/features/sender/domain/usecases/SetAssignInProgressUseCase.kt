/*
 * Passes an assign in progress straight to the sender repository, adding no logic of its own.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignInProgress

internal class SetAssignInProgressUseCase(private val repository: AssignSenderRepository) {
    /**
     * Returns whatever the repository's setAssignInProgress returns; callers write
     * useCase(assignInProgress) from a coroutine, since the call suspends.
     */
    suspend operator fun invoke(assignInProgress: AssignInProgress) = repository.setAssignInProgress(assignInProgress)
}
