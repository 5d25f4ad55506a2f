/*
 * Passes the event to the repository's storeEvent; getEvent, which the message use cases call,
 * reads from the same repository.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Event

internal class StoreEventUseCase(private val repository: AssignSenderRepository) {
    suspend operator fun invoke(event: Event) = repository.storeEvent(event)
}
