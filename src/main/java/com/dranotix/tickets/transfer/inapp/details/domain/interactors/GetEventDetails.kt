/*
 * Asks the repository for one event's details; any error propagates to the caller.
 */
package com.dranotix.tickets.transfer.inapp.details.domain.interactors

import com.dranotix.tickets.transfer.inapp.details.data.repository.EventDetailsRepositoryImpl

class GetEventDetails(private val repository: EventDetailsRepositoryImpl) {
    suspend operator fun invoke(eventId: String) = repository.getEventDetails(eventId)
}
