/*
 * Connects the pager model to its view. start and swapTickets both show the model's renderable
 * tickets at the model's start position, then set the background for that index. start also checks
 * whether the TOTP modal is due. View calls are skipped when no view is attached, but the model
 * calls still run.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.base.BasePresenter

class TmxTicketBarcodePagerPresenter internal constructor(
    private val model: TmxTicketBarcodePagerModel

) : BasePresenter<TmxTicketBarcodePagerContract.View>(), TmxTicketBarcodePagerContract.Presenter {

    /**
     * The same index drives both the displayed page and its VIP colour, so the two stay in step.
     */
    override fun start() {
        val currentTicketIndex = model.getStartPositionForBarcode()
        getView()?.displayTickets(model.getTicketsAvailableToRenderBarcode(), currentTicketIndex)

        getView()?.displayBackgroundImage(model.getImageUrl(),model.getVipColor(currentTicketIndex))
        showTOTPModalIfNeeded()
    }

    override fun swapTickets(
        allTickets: List<TmxEventTicketsResponseBody.EventTicket>,
        currentPosition: Int
    ) {
        // The model's start position is recomputed after the swap, so the view jumps to it rather
        // than to the currentPosition argument.
        model.swapTickets(allTickets)
        val newTicketIndex = model.getStartPositionForBarcode()
        getView()?.displayTickets(model.getTicketsAvailableToRenderBarcode(), newTicketIndex)
        getView()?.displayBackgroundImage(model.getImageUrl(),model.getVipColor(newTicketIndex))
    }

    override fun pageChanged(newPosition: Int) {
        // Only the background changes on a page switch, and the VIP colour is looked up by the new
        // page index.
        getView()?.displayBackgroundImage(model.getImageUrl(),model.getVipColor(newPosition))
    }

    override fun getCurrentTicketIndex(index: Int): Int {
        return model.getCurrentTicketPosition(index)
    }


    /**
     * The popup time is saved and the changed flag cleared before the view is asked, so the modal
     * counts as shown even when no view is attached.
     */
    private fun showTOTPModalIfNeeded() {
        if (model.needShowTOTPPopup()) {
            model.saveNtpPopupTime()
            model.clearTimeBeenChangedFlag()
            getView()?.showTOTPModal()
        }
    }



}
