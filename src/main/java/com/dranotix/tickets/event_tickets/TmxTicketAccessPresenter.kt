/*
 * Presenter for the access screen. start fills the title, the list, the page navigation and the
 * alert from the model, then sends analytics for the current ticket. The view reports page changes
 * by calling updateTicketPosition and then onPageChanged. Swapped tickets go through the model, so
 * its filter applies before the view refreshes.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import com.dranotix.tickets.base.BasePresenter
import com.dranotix.tickets.util.DateUtil

/** Fills the ticket access screen from its model and follows the ticket on screen. */
internal class TmxTicketAccessPresenter(private val model: TmxTicketAccessModel) : BasePresenter<TmxTicketAccessContract.View>() {
    fun start(context: Context) {
        val view = getView() ?: return
        val ticket = model.currentTicket
        // An event date DateUtil cannot format is shown as an empty string.
        view.displayEventTitle(ticket?.mEventName, DateUtil.getFormattedDate(ticket?.mEventDate?.mDateTimeUtc).orEmpty(), null)
        // Any voucher anywhere switches the screen to its tabbed layout.
        if (model.hasVouchers) view.displayTicketsWithAddedValue(model.tabTitles, model.tickets, model.ticketPosition)
        else view.displayTickets(model.tickets, model.ticketPosition)
        // Navigation appears only with more than one ticket.
        view.displayPageNavigation(model.tickets.size > 1)
        model.alertMessage?.let { view.displayAlertMessage(it) }
        view.sendAnalytics(ticket)
    }

    fun checkSecureTicketAndVoucher() {
        getView()?.displayVoucherTab(model.hasSafetixAndVoucher)
    }

    /**
     * Must come before onPageChanged, which reads the current ticket from this position.
     */
    fun updateTicketPosition(position: Int) {
        model.ticketPosition = position
    }

    fun onPageChanged() {
        getView()?.updateEventTitle(model.currentTicket?.mEventName)
        getView()?.sendAnalytics(model.currentTicket)
    }

    fun swapTickets(tickets: List<TmxEventTicketsResponseBody.EventTicket>) {
        model.tickets = tickets
        // Passes the model's filtered list, not the argument, so the view never sees tickets the
        // filter removed.
        getView()?.refreshTickets(model.tickets)
    }

    fun onBackgroundChanged(imageUrl: String?, vipColor: Int) {
        // A VIP colour, meaning anything but -1, takes precedence. The image is used only when
        // there is no colour and the URL is non-empty, and with neither nothing changes.
        if (vipColor != -1) getView()?.displayVipColor(vipColor)
        else if (!imageUrl.isNullOrEmpty()) getView()?.displayBackgroundImage(imageUrl)
    }

    fun onBackPressed(currentPosition: Int) {
        getView()?.handleBackPressed(currentPosition)
    }

    fun onHelpPressed() {
        getView()?.openHelp(model.currentTicket)
    }

    @Suppress("UNUSED_PARAMETER")
    fun setTicketsBrandingColor(context: Context) {
        getView()?.setTicketsBrandingColor()
    }
}
