/*
 * Fills gaps in fetched tickets in place, taking values from the event they were loaded for.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.TmxEventListModel

/** Gives each fetched ticket the event it belongs to, where the service left it out. */
class EventTicketMapper {
    fun map(tickets: List<TmxEventTicketsResponseBody.EventTicket>, eventInfo: TmxEventListModel.EventInfo, eventDescription: String) {
        tickets.forEach {
            // Values already on the ticket win; only a null id, source or name takes the event's
            // value.
            it.mEventId = it.mEventId ?: eventInfo.mEventId
            it.mSource = it.mSource ?: eventInfo.mSource
            it.mEventName = it.mEventName ?: eventInfo.mEventName
            // The description is always overwritten, even when the ticket already had one.
            it.mEventDescription = eventDescription
        }
    }
}
