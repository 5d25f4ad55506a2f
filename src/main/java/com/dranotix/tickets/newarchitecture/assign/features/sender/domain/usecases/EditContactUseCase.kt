/*
 * Saves an edited contact and then re-sends the dependant tickets through the repository, turning
 * the returned status string into one of four outcomes that is emitted once on the flow. Both
 * repository calls run in order inside a cold flow, so nothing happens until the flow is
 * collected. An exception from either call is not mapped to a result here. The io executor from
 * PostExecutionThread is handed to the base class.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.common.domain.Result
import com.dranotix.tickets.newarchitecture.assign.common.domain.executor.PostExecutionThread
import com.dranotix.tickets.newarchitecture.assign.common.domain.usecase.FlowUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class EditContactUseCase(
    private val repository: AssignSenderRepository,
    postExecutionThread: PostExecutionThread
) : FlowUseCase<EditContactUseCase.Params, EditContactUseCase.EditContactResult>(postExecutionThread.io) {

    /**
     * dependantTickets may be null, and it and sendOne are passed unchanged to editRecipient.
     */
    data class Params(val contact: Contact, val dependantTickets: List<Ticket>?, val sendOne: Boolean)

    /**
     * Returning an EditContactResult based on the REASSIGN request status
     */
    override fun execute(params: Params): Flow<Result<EditContactResult>> {
        return flow {
            // The contact is saved before editRecipient runs, so the reassignment starts only
            // after this edit returns.
            repository.editContact(params.contact)
            val nextStep = repository.editRecipient(params.dependantTickets, params.sendOne)
            // A null nextStep or any status not matched below falls to FAILED_REASSIGN, so only
            // the three listed strings give another outcome.
            val result = when (nextStep?.run { status }) {
                "REASSIGN_SUCCESS" -> EditContactResult.SUCCESS_REASSIGN
                "REASSIGN_TO_ORIGINAL_RECIPIENT_SUCCESS" -> EditContactResult.SUCCESS_REASSIGN_ORIGINAL
                "REASSIGN_TO_ORIGINAL_RECIPIENT_FAILED" -> EditContactResult.FAILED_REASSIGN_ORIGINAL
                else -> EditContactResult.FAILED_REASSIGN
            }
            // Success wraps the failed outcomes too, so a caller learns of a failed reassignment
            // from the enum value, not from the Result type.
            emit(Result.Success(result))
        }
    }

    enum class EditContactResult {
        FAILED_REASSIGN,
        SUCCESS_REASSIGN,
        SUCCESS_REASSIGN_ORIGINAL,
        FAILED_REASSIGN_ORIGINAL
    }
}
