/*
 * Callback for an event list fetch: TmEvent list on success, a non-null message on failure.
 */
package com.dranotix.tickets

import com.dranotix.tickets.eventlist.TmxEventListResponseBody

interface EventsListener {
    fun onEventsSuccess(events: List<TmxEventListResponseBody.TmEvent>)
    fun onEventsFailure(error: String)
}
