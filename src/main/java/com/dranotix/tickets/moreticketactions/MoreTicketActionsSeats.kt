/*
 * Links ticket lookup by id and the seat selection view to the more-ticket-actions flow.
 */
package com.dranotix.tickets.moreticketactions

import androidx.lifecycle.lifecycleScope
import com.dranotix.tickets.common.TmxSpecificSeatSelectionView
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import kotlinx.coroutines.launch

/** The tickets whose ids are given, in the order of the list they come from. */
fun getEventTicketsFromTicketIds(
    tickets: List<TmxEventTicketsResponseBody.EventTicket>,
    ticketIds: List<String>,
): List<TmxEventTicketsResponseBody.EventTicket> = tickets.filter { it.mTicketId in ticketIds }

/** When a more-ticket-actions page closes, the seat selection starts over, as the page may have moved tickets. */
fun subscribeMoreTicketActions(view: TmxSpecificSeatSelectionView) {
    // The collector lives as long as the view's lifecycle scope, and every call starts one more
    // collector.
    view.lifecycleScope.launch {
        MoreTicketActionsFlow.moreTicketActionsState.collect {
            // Only a plain Close triggers the reset, which passes null for both arguments;
            // CloseWithDeeplink and the other states are ignored.
            if (it.webViewState is MoreTicketActionsState.WebViewState.Close) view.selectSeatsFromMoreTicketActionsFlow(null, null)
        }
    }
}
