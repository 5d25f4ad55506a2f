/*
 * The view side of seat selection, driven by TmxSeatSelectionPresenter. showSeats gets tickets
 * grouped under "section|row" keys, selectSeats the chosen group and its tickets, and the two
 * dialogs report a tap that was not applied.
 */
package com.dranotix.tickets.common

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody

/** Seat selection of a transfer or sale: seats are picked within one group (a section and row). */
interface TmxSeatSelectionContract {
    interface View {
        fun showSeats(hashMap: Map<String, List<TmxEventTicketsResponseBody.EventTicket>>, seatingMessage: String?)
        fun showTitle(titleRes: Int)
        fun selectSeats(selectedGroupKey: String?, selectedTickets: List<TmxEventTicketsResponseBody.EventTicket>?)
        fun showDialogContiguousSeatsError()
        /**
         * Receives the tapped group and seat with the current selection, the same values
         * onSeatGroupSelected took.
         */
        fun showDialogDifferentGroupsWarning(
            groupKey: String,
            ticket: TmxEventTicketsResponseBody.EventTicket,
            currentSelectedGroupKey: String?,
            currentSelectedTickets: List<TmxEventTicketsResponseBody.EventTicket>?,
        )
    }
}
