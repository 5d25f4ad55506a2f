/*
 * Stores and loads ticket lists through TmxListDataStorage, keyed by a file name built from the
 * list type, event id, order id and member filter. Loading what was persisted requires passing the
 * same four values.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.eventlist.TmxEventListModel

/** The tickets of an event's order kept in a file of their own, one file per list type. */
class TicketsLocalRepository(context: Context) {
    private val storage = TmxListDataStorage(context, TmxEventTicketsResponseBody.EventTicket::class.java)

    fun persistTickets(
        eventInfo: TmxEventListModel.EventInfo,
        tickets: List<TmxEventTicketsResponseBody.EventTicket>,
        orderId: String,
        memberIdFilter: String,
        ticketType: String
    ) = storage.storeLatestDataToLocalFile(tickets, fileName(eventInfo, orderId, memberIdFilter, ticketType))

    fun loadTickets(
        eventInfo: TmxEventListModel.EventInfo,
        orderId: String,
        memberIdFilter: String,
        ticketType: String
    ): List<TmxEventTicketsResponseBody.EventTicket> =
        storage.getLatestKnownDataFromLocalFile(fileName(eventInfo, orderId, memberIdFilter, ticketType)) ?: emptyList()

    /**
     * For example, type "A", event "E1", order "O2" and filter "M" give "A_E1_O2_M.ser"; a null
     * event id appears as the text "null".
     */
    private fun fileName(eventInfo: TmxEventListModel.EventInfo, orderId: String, memberIdFilter: String, ticketType: String) =
        "${ticketType}_${eventInfo.mEventId}_${orderId}_$memberIdFilter.ser"
}
