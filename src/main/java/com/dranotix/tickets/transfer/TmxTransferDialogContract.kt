/*
 * Defines the presenter and view halves of the ticket transfer dialog. The presenter takes user
 * actions, selected tickets, a note and contact fields whose setters match TmxSendToView.Callback,
 * and the view switches between seat selection, send-to and send-tickets screens and shows
 * progress and errors.
 */
package com.dranotix.tickets.transfer

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption

interface TmxTransferDialogContract {

    interface Presenter {
        fun backToSeatsTapped()
        fun sendToTapped()
        fun enterRecipientTapped()
        fun setCountryCode(countryOption: CountryOption?)
        fun setContactPhone(phone: String?)
        fun setContactEmail(email: String?)
        fun setContactName(firstName: String?, lastName: String?)
        fun setSelectedTickets(mSelectedTickets: List<TmxEventTicketsResponseBody.EventTicket>)
        fun setSelectedGroupKey(groupKey: String?)
        fun setNote(note: String)
        fun start()

        /**
         * A suspend function, so it must be called from a coroutine. The caller works out
         * connectivity and form validity and passes them in.
         */
        suspend fun onTransferClicked(
            isOnline: Boolean,
            isFormInputValid: Boolean,
            tmxInitiateTransferListener: TmxInitiateTransferListener?,
        )

        fun resetContactDetails()
    }

    interface View {

        fun showSeatSelectionFragment(eventTickets: List<TmxEventTicketsResponseBody.EventTicket>)
        fun showSeatSelectionFragmentWithPreselectedSeats(
            eventTickets: List<TmxEventTicketsResponseBody.EventTicket>,
            selectedTickets: List<TmxEventTicketsResponseBody.EventTicket>, selectedGroupKey: String
        )

        fun showSendToFragment()
        /**
         * Takes non-null strings, so the presenter must turn any null contact field into a value
         * before calling it.
         */
        fun showSendTicketsFragment(
            firstName: String,
            lastName: String,
            email: String,
            phone: String,
            selectedTickets: List<TmxEventTicketsResponseBody.EventTicket>
        )

        fun showProgress(display: Boolean)
        fun dismissWithStateLoss()
        fun showNeedDifferentRecipientDialog()
        fun showInvalidNumberError()
        fun showNumberParseError()
        fun showError(error: TmxTransferError?)
        fun showErrorMessageToRetry()
        fun showOfflineError()
    }
}
