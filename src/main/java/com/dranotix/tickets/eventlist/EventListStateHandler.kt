/*
 * Turns a loaded event list into states posted on eventsBusManager: tab counters first, then
 * either the list for the current screenType or its empty state. Any state other than EventsLoaded
 * is ignored.
 */
package com.dranotix.tickets.eventlist

import com.dranotix.tickets.event_tickets.EventListState
import com.dranotix.tickets.event_tickets.EventsScreenType

internal suspend fun TmxEventListViewModel.onEventListState(state: EventListState) {
    if (state !is EventListState.EventsLoaded) return
    // A missing section counts as zero, so three upcoming events and a null pastEvents give
    // counters (3, 0).
    eventsBusManager.setState(
        EventListState.EventTabCounters(
            state.events.upcomingEvents?.events?.size ?: 0,
            state.events.pastEvents?.events?.size ?: 0
        )
    )
    if (screenType == EventsScreenType.UPCOMING) {
        // takeIf turns an empty list into null, so an empty section and a missing one both end in
        // the empty state.
        val events = state.events.upcomingEvents?.events?.takeIf { it.isNotEmpty() }
        if (events != null) {
            eventsBusManager.setState(
                EventListState.UpcomingEvents(
                    events
                )
            )
        } else {
            eventsBusManager.setState(
                EventListState.NoUpcomingEvents
            )
        }
    }

    if (screenType == EventsScreenType.PAST) {
        val events = state.events.pastEvents?.events?.takeIf { it.isNotEmpty() }
        if (events != null) {
            eventsBusManager.setState(
                EventListState.PastEvents(
                    events
                )
            )
        } else {
            eventsBusManager.setState(
                EventListState.NoPastEvents
            )
        }
    }
}
