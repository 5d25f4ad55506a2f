/*
 * Folds all of an event's voided orders into one ticket entry flagged isVoidedOrder, carrying the
 * event's id, source and name. Its mRefOrderId joins the orders' non-null refOrderIds with commas.
 * For example refOrderIds 11, null and 12 give "11,12", and an empty list gives an empty string.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.TmxEventListModel

/** The one entry that stands for an event's voided orders in its ticket list. */
class VoidTicketMapper {
    fun map(voidedOrders: List<TmxEventTicketsResponseBody.HostVoidedOrder>, eventInfo: TmxEventListModel.EventInfo) =
        TmxEventTicketsResponseBody.EventTicket(
            mEventId = eventInfo.mEventId,
            mSource = eventInfo.mSource,
            mEventName = eventInfo.mEventName,
            mRefOrderId = voidedOrders.mapNotNull { it.refOrderId }.joinToString(","),
            isVoidedOrder = true
        )
}
