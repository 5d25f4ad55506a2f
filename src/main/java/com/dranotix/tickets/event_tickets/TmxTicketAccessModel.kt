/*
 * Holds the ticket list for the access screen. When filterForSuperbowlOnly is set, every list
 * assigned, the first included, is cut down to tickets TmxTicketBarcodeModel marks as for the
 * Superbowl. Everything else is derived from the current position: the current ticket, the voucher
 * checks, and the alert read from storage under a per-event file name.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.common.TmxAlertMessageResponseObject
import com.dranotix.tickets.datastore.TmxObjectDataStorage

/** The tickets the access screen shows (only the will-call ones when asked), the one on screen and the event's stored alert. */
internal class TmxTicketAccessModel(
    private val alertMessageStorage: TmxObjectDataStorage<TmxAlertMessageResponseObject>,
    val tabTitles: Array<out String>,
    tickets: List<TmxEventTicketsResponseBody.EventTicket>,
    var ticketPosition: Int,
    private val filterForSuperbowlOnly: Boolean
) {
    /**
     * The setter is the single place where the filter is applied.
     */
    var tickets: List<TmxEventTicketsResponseBody.EventTicket> = tickets
        set(value) {
            field = if (filterForSuperbowlOnly) value.filter { TmxTicketBarcodeModel(it).isForTheSuperbowl } else value
        }

    /**
     * A property initializer writes the backing field without calling the setter, so this
     * reassignment is what filters the constructor's list.
     */
    init {
        this.tickets = tickets
    }

    /**
     * A position out of range falls back to the first ticket, and an empty list gives null. For
     * example, with 3 tickets, position 5 shows the first.
     */
    val currentTicket get() = tickets.getOrNull(ticketPosition) ?: tickets.firstOrNull()

    /**
     * True when any ticket, not only the current one, has a non-empty voucher list.
     */
    val hasVouchers get() = tickets.any { !it.addedValues.isNullOrEmpty() }

    /** A rotating (safetix) ticket that also comes with vouchers. */
    val hasSafetixAndVoucher get() = currentTicket?.mDelivery?.secureToken.isNullOrEmpty() == false && hasVouchers

    /**
     * Null when there is no current ticket or no event id. Otherwise it is the latest alert stored
     * for that event.
     */
    val alertMessage get() = currentTicket?.mEventId?.let { alertMessageStorage.getLatestKnownDataFromLocalFile(alertFileName(it)) }

    companion object {
        /**
         * Must match the name the alert is stored under.
         */
        fun alertFileName(eventId: String) = "tmx_alert_message_$eventId.ser"
    }
}
