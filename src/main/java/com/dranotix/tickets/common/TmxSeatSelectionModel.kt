/*
 * Supplies the presenter with seat groups, title and info text. groupSeats keeps tickets that are
 * not voided and whose status for the operation is AVAILABLE, then groups them by section and row,
 * keeping the order in which each group's first ticket appears.
 */
package com.dranotix.tickets.common

import android.content.res.Resources
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.login.ConfigManager

/** Groups the tickets that the operation may take by section and row. */
class TmxSeatSelectionModel(private val configManager: ConfigManager, private val resources: Resources) {

    fun groupSeats(
        tickets: List<TmxEventTicketsResponseBody.EventTicket>?,
        operation: TmxSpecificSeatSelectionView.TicketOperation?,
    ): Map<String, List<TmxEventTicketsResponseBody.EventTicket>> = tickets.orEmpty()
        .filter {
            // Resale checks the posting status; transfer or a null operation checks the transfer
            // status.
            val status = if (operation == TmxSpecificSeatSelectionView.TicketOperation.RESELL) it.mPostingStatus else it.mTransferStatus
            // Compared case-insensitively, so "available" counts; a null status never does.
            !it.isVoidedOrder && "AVAILABLE".equals(status, true)
        }
        .groupBy { groupKey(it) }

    val seatingMessage: String get() = resources.getString(R.string.tickets_transfer_select_seats_info)

    val title: Int get() = R.string.tickets_transfer_select_seats

    companion object {
        /**
         * Null labels print as "null": section 101 with no row gives "101|null".
         */
        fun groupKey(ticket: TmxEventTicketsResponseBody.EventTicket) = "${ticket.mSectionLabel}|${ticket.mRowLabel}"
    }
}
