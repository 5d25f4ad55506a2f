/*
 * Passes the previous and new dependant ticket lists to the repository's owner-ticket edit and
 * emits a single Unit success once that call returns. The work starts only when the flow is
 * collected, and the io executor is handed to the base class.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.common.domain.Result
import com.dranotix.tickets.newarchitecture.assign.common.domain.executor.PostExecutionThread
import com.dranotix.tickets.newarchitecture.assign.common.domain.usecase.FlowUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class EditOwnerTicketsUseCase(
    private val repository: AssignSenderRepository,
    postExecutionThread: PostExecutionThread
) : FlowUseCase<EditOwnerTicketsUseCase.Params, Unit>(postExecutionThread.io) {

    /**
     * Either list may be null; previewDependantTickets is forwarded as previousDependantTickets.
     */
    data class Params(
        val previewDependantTickets: List<Ticket>?,
        val newDependantTickets : List<Ticket>?
    )

    override fun execute(params: Params): Flow<Result<Unit>> = flow {
        repository.editOwnerTickets(
            previousDependantTickets = params.previewDependantTickets,
            newDependantTickets = params.newDependantTickets
        )

        /**
         * Emitted only after editOwnerTickets returns, so an exception there ends the flow without
         * this emission.
         */
        emit(Result.Success(Unit))
    }
}
