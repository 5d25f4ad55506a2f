/*
 * Wraps the repository call that sends tickets to the selected contact in a cold flow, with
 * PostExecutionThread's io passed to FlowUseCase. The contact is refused with
 * ExistingAssigneeError before anything is sent if the repository reports that the assignee was
 * selected before.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.common.domain.Result
import com.dranotix.tickets.newarchitecture.assign.common.domain.executor.PostExecutionThread
import com.dranotix.tickets.newarchitecture.assign.common.domain.usecase.FlowUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The selected contact already holds tickets of this assign. */
class ExistingAssigneeError : Exception()

/** Sends the selected ticket and [Params] dependants to the selected contact, once per contact. */
internal class ConfirmAssigneeUseCase(
    private val repository: AssignSenderRepository,
    postExecutionThread: PostExecutionThread
) : FlowUseCase<List<Ticket>, Unit>(postExecutionThread.io) {
    override fun execute(params: List<Ticket>): Flow<Result<Unit>> = flow {
        // The check runs first, so a refused contact leaves confirmAssignee uncalled. Because the
        // error is thrown inside the flow builder, it surfaces when the flow is collected, not
        // when execute is called.
        if (!repository.hasAssigneeNeverBeenSelected()) throw ExistingAssigneeError()
        repository.confirmAssignee(params)
        // Success is emitted only after confirmAssignee returns, so a call that fails never
        // reports success.
        emit(Result.Success(Unit))
    }
}
