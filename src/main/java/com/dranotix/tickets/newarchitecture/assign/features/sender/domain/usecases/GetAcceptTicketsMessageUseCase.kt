/*
 * Builds the accept-tickets message from the stored event's name and the url of the last
 * assignee's assign operation.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository

/** What the sender sends the last assignee: the event and the link where the tickets are accepted. */
internal class GetAcceptTicketsMessageUseCase(private val repository: AssignSenderRepository) {
    data class AcceptedTicketsMessage(val eventName: String, val url: String?, val isUpdate: Boolean)

    /**
     * The url is null when there are no assignees, when the list is empty, or when the last
     * assignee has no operation; isUpdate is passed through as given.
     */
    suspend operator fun invoke(isUpdate: Boolean = false) = AcceptedTicketsMessage(
        repository.getEvent().name, repository.getAssignees()?.lastOrNull()?.assignOperation?.url, isUpdate
    )
}
