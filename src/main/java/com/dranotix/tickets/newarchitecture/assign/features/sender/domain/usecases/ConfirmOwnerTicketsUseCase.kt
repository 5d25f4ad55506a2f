/*
 * Confirms the owner's tickets through the repository inside a cold flow, with
 * PostExecutionThread's io passed to FlowUseCase, and emits a single Success once the call
 * returns.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.common.domain.Result
import com.dranotix.tickets.newarchitecture.assign.common.domain.executor.PostExecutionThread
import com.dranotix.tickets.newarchitecture.assign.common.domain.usecase.FlowUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The params are nullable, so a caller may confirm without a ticket list, and the repository
 * receives null unchanged.
 */
internal class ConfirmOwnerTicketsUseCase(
    private val repository: AssignSenderRepository,
    postExecutionThread: PostExecutionThread
) : FlowUseCase<List<Ticket>?, Unit>(postExecutionThread.io) {
    override fun execute(params: List<Ticket>?): Flow<Result<Unit>> = flow {
        repository.confirmOwnerTickets(params)
        // If confirmOwnerTickets throws, this emit is skipped and the exception reaches whoever
        // collects the flow.
        emit(Result.Success(Unit))
    }
}
