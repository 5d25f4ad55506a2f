/*
 * Defines the pager's presenter/view pair. The presenter tells the view which tickets to page
 * through, starting at a position, and which background image and VIP colour to show.
 * BackgroundChangeListener reports the same pair along with a page number.
 */
package com.dranotix.tickets.event_tickets

interface TmxTicketBarcodePagerContract {

    interface View {

        fun displayTickets(
            availableTickets: List<TmxEventTicketsResponseBody.EventTicket>,
            currentPosition: Int
        )

        fun displayBackgroundImage(imageUrl: String?, vipColor: Int)
        fun getCurrentPagerIndexPosition(): Int
        fun showTOTPModal()
    }

    interface Presenter {

        fun swapTickets(
            allTickets: List<TmxEventTicketsResponseBody.EventTicket>,
            currentPosition: Int
        )

        fun getCurrentTicketIndex(index: Int): Int
        fun pageChanged(newPosition: Int)
        fun start()

    }

    interface BackgroundChangeListener {
        fun onBackgroundChanged(imageUrl: String?, vipColor: Int, pageNumber: Int)
    }
}
