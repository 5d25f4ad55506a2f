/*
 * Updates an existing assignee's dependant tickets by handing the old and the new dependant lists
 * to the repository inside a cold flow. PostExecutionThread's io is passed to FlowUseCase, and one
 * Success is emitted after the edit returns.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.common.domain.Result
import com.dranotix.tickets.newarchitecture.assign.common.domain.executor.PostExecutionThread
import com.dranotix.tickets.newarchitecture.assign.common.domain.usecase.FlowUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class EditAssigneeUseCase(
    private val repository: AssignSenderRepository,
    postExecutionThread: PostExecutionThread
) : FlowUseCase<EditAssigneeUseCase.Params, Unit>(postExecutionThread.io) {

    /**
     * Both lists are nullable and reach editAssignee unchanged, with the previous dependants
     * first, in the order editAssignee takes them.
     */
    data class Params(val previousDependantTickets: List<Ticket>?, val newDependantTickets: List<Ticket>?)

    override fun execute(params: Params): Flow<Result<Unit>> = flow {
        repository.editAssignee(params.previousDependantTickets, params.newDependantTickets)
        /**
         * If editAssignee throws, this emit never happens and the collector receives the error
         * instead.
         */
        emit(Result.Success(Unit))
    }
}
