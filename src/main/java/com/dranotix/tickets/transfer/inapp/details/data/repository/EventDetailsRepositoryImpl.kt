/*
 * Passes event-detail lookups straight to EventDetailsApi, which fetches and parses the event.
 */
package com.dranotix.tickets.transfer.inapp.details.data.repository

import com.dranotix.tickets.transfer.inapp.details.remote.EventDetailsApi

class EventDetailsRepositoryImpl(private val api: EventDetailsApi) {
    suspend fun getEventDetails(eventId: String) = api.getEventDetails(eventId)
}
