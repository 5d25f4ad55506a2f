/*
 * Defines the calls the access presenter makes on its screen: listing the tickets, with or without
 * voucher tabs, setting the title, alert and background, sending analytics, and navigating.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.common.TmxAlertMessageResponseObject

/** Contract between the ticket access screen (barcodes and vouchers of an event) and its presenter. */
internal interface TmxTicketAccessContract {
    interface View {
        /**
         * Used instead of displayTickets when any ticket has vouchers. tabTitles label the tabs.
         */
        fun displayTicketsWithAddedValue(tabTitles: Array<out String>, availableTickets: List<TmxEventTicketsResponseBody.EventTicket>, ticketPosition: Int)
        fun displayTickets(availableTickets: List<TmxEventTicketsResponseBody.EventTicket>?, ticketPosition: Int)
        fun updateEventTitle(eventName: String?)
        /**
         * The presenter passes null for the venue.
         */
        fun displayEventTitle(eventName: String?, eventDate: String, eventVenue: String?)
        fun displayPageNavigation(display: Boolean)
        fun displayAlertMessage(alertMessageResponseObject: TmxAlertMessageResponseObject)
        fun displayVoucherTab(hasSafetixAndVoucher: Boolean)
        fun displayBackgroundImage(imageUrl: String)
        /**
         * Only called with a value other than -1.
         */
        fun displayVipColor(vipColor: Int)
        fun refreshTickets(eventTickets: List<TmxEventTicketsResponseBody.EventTicket>)
        fun sendAnalytics(eventTicket: TmxEventTicketsResponseBody.EventTicket?)
        fun openHelp(eventTicket: TmxEventTicketsResponseBody.EventTicket?)
        fun handleBackPressed(currentPosition: Int)
        fun setTicketsBrandingColor()
    }
}
