/*
 * Wraps TmxListDataStorage to save and load ticket lists in local files named per member, event
 * and order.
 */
package com.dranotix.tickets.util

import android.content.Context
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.ShortEvent

/** Ticket lists handed between screens and kept per order go through files rather than bundles. */
object PresenceSdkFileUtils {
    @JvmStatic
    fun storeTicketList(context: Context?, tickets: List<EventTicket>?, fileName: String) =
        TmxListDataStorage(context, EventTicket::class.java).storeLatestDataToLocalFile(tickets, fileName)

    /**
     * A null file name gives a new empty list without touching storage.
     */
    @JvmStatic
    fun retrieveTicketList(context: Context?, fileName: String?): MutableList<EventTicket> =
        fileName?.let { TmxListDataStorage(context, EventTicket::class.java).getLatestKnownDataFromLocalFile(it) } ?: mutableListOf()

    /**
     * Takes the event id from the ShortEvent.
     */
    internal fun buildTicketsFilename(event: ShortEvent, orderId: String?, memberId: String?) =
        buildTicketsFilename(event.eventId, orderId, memberId)

    /**
     * Nulls print as "null": member m1, event e9 and no order give "m1_e9_null.ser".
     */
    @JvmStatic
    fun buildTicketsFilename(eventId: String?, orderId: String?, memberId: String?) = "${memberId}_${eventId}_${orderId}.ser"
}
