/*
 * Clears the owner's selection through the repository's resetOwner inside a cold flow, with
 * PostExecutionThread's io passed to FlowUseCase, and emits one Success after the reset returns.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.common.domain.Result
import com.dranotix.tickets.newarchitecture.assign.common.domain.executor.PostExecutionThread
import com.dranotix.tickets.newarchitecture.assign.common.domain.usecase.FlowUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class ResetOwnerTicketsUseCase(
    private val repository: AssignSenderRepository,
    postExecutionThread: PostExecutionThread
) : FlowUseCase<Unit, Unit>(postExecutionThread.io) {
    /**
     * The params are Unit, so callers pass Unit; if resetOwner throws, the flow ends with that
     * error before any emit.
     */
    override fun execute(params: Unit): Flow<Result<Unit>> = flow {
        repository.resetOwner()
        emit(Result.Success(Unit))
    }
}
