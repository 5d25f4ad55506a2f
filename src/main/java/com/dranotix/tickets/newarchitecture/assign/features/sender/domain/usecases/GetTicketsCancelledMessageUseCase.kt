/*
 * Builds the cancellation message from the name of the event stored in the repository; unlike the
 * accept message, it carries no url and no update flag.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository

/** What the sender sends an assignee whose tickets were taken back. */
internal class GetTicketsCancelledMessageUseCase(private val repository: AssignSenderRepository) {
    data class CancelledTicketsMessage(val eventName: String)

    suspend operator fun invoke() = CancelledTicketsMessage(repository.getEvent().name)
}
