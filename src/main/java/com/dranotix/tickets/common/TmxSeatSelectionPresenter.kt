/*
 * Drives the seat selection view. start shows title, groups and any earlier selection. Each tap
 * computes a new selection from the current one the caller passes in, since the presenter stores
 * none. A tap in another group either warns or starts a fresh selection there, and a selection
 * that breaks seat order is refused, leaving the view's selection as it was.
 */
package com.dranotix.tickets.common

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody

/** Keeps the picked seats within one group and, for numbered seats, next to each other. */
class TmxSeatSelectionPresenter(private val model: TmxSeatSelectionModel) {
    /**
     * Null until setView; calls made before then do nothing.
     */
    private var view: TmxSeatSelectionContract.View? = null

    fun setView(view: TmxSeatSelectionContract.View) {
        this.view = view
    }

    fun start(
        tickets: List<TmxEventTicketsResponseBody.EventTicket>?,
        operation: TmxSpecificSeatSelectionView.TicketOperation?,
        selectedGroupKey: String?,
        selectedTickets: List<TmxEventTicketsResponseBody.EventTicket>?,
    ) {
        view?.showTitle(model.title)
        view?.showSeats(model.groupSeats(tickets, operation), model.seatingMessage)
        view?.selectSeats(selectedGroupKey, selectedTickets.orEmpty())
    }

    fun onSeatGroupSelected(
        groupKey: String?,
        ticket: TmxEventTicketsResponseBody.EventTicket?,
        warnOnOtherGroup: Boolean,
        currentSelectedGroupKey: String?,
        currentSelectedTickets: List<TmxEventTicketsResponseBody.EventTicket>?,
    ) {
        if (groupKey == null || ticket == null) return
        val sameGroup = groupKey == currentSelectedGroupKey
        // Warns only when asked and something is already picked; with an empty selection the
        // switch is silent.
        if (warnOnOtherGroup && !sameGroup && !currentSelectedTickets.isNullOrEmpty()) {
            view?.showDialogDifferentGroupsWarning(groupKey, ticket, currentSelectedGroupKey, currentSelectedTickets)
            return
        }
        // A tap in another group drops the old seats: seat 5 picked in A, then seat 3 tapped in B,
        // leaves only B's 3.
        val current = if (sameGroup) currentSelectedTickets.orEmpty() else emptyList()
        // Tapping a seat already picked removes it; seats match by ticket id, not by object.
        val selected = if (current.any { it.mTicketId == ticket.mTicketId }) {
            current.filter { it.mTicketId != ticket.mTicketId }
        } else {
            current + ticket
        }
        // Removals are checked too: taking the middle seat out of 4,5,6 leaves 4,6 and is refused.
        if (!areContiguous(selected)) {
            view?.showDialogContiguousSeatsError()
            return
        }
        view?.selectSeats(groupKey, selected)
    }

    /** Numbered seats must follow each other; seats without numbers (general admission) always do. */
    private fun areContiguous(tickets: List<TmxEventTicketsResponseBody.EventTicket>): Boolean {
        // A null or non-numeric seat label returns from the function at once, so the whole
        // selection passes.
        val seats = tickets.map { it.mSeatLabel?.toIntOrNull() ?: return true }.sorted()
        // Each sorted number must be one above the last: 7,5,6 sorts to 5,6,7 and passes, 5,5
        // fails, and zero or one seat passes.
        return seats.zipWithNext().all { (a, b) -> b - a == 1 }
    }
}
