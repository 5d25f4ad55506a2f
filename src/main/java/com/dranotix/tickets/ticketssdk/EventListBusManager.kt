/*
 * Shared hot stream of event list states, with emit suspending only under back-pressure.
 */
package com.dranotix.tickets.ticketssdk

import com.dranotix.tickets.event_tickets.EventListState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Carries event list states between the container's view model and the tab view models. Recent
 * states are replayed, so a tab created after the events loaded still sees them.
 */
class EventListBusManager {
    /**
     * With no subscribers, emit returns at once. With subscribers, it suspends only when a slow
     * one leaves all 32 slots (16 replay plus 16 extra) full.
     */
    private val _state = MutableSharedFlow<EventListState>(replay = REPLAY, extraBufferCapacity = REPLAY)
    val state: SharedFlow<EventListState> = _state

    suspend fun setState(state: EventListState) {
        _state.emit(state)
    }

    private companion object {
        const val REPLAY = 16
    }
}
