/*
 * In-memory store of the event being assigned and a working copy of its ticket list. The copy's
 * statuses change as tickets are handed out, and it can be reset to the event's own list.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources

import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.EventCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.TicketCache

/** The event being assigned and its tickets with their current statuses. */
class TicketsSource {
    /**
     * Reading event before saveEvent throws UninitializedPropertyAccessException.
     */
    lateinit var event: EventCache
        private set
    var tickets: List<TicketCache> = emptyList()
        private set

    fun saveEvent(event: EventCache) {
        this.event = event
        tickets = event.tickets
    }

    fun update(ticket: TicketCache, status: TicketCache.Status, transferStatus: TicketCache.Status) {
        // Sets both statuses on every ticket with a matching id; an unknown id changes nothing.
        tickets = tickets.map { if (it.id == ticket.id) it.copy(status = status, transferStatus = transferStatus) else it }
    }

    /** Back to the event's tickets as they were stored. */
    fun clearAndLoadDefault() {
        // Does nothing if no event has been saved yet.
        if (::event.isInitialized) tickets = event.tickets
    }
}
