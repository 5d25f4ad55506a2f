/*
 * Defines the calls one barcode page's presenter makes on its view: the heading, the kind of entry
 * shown, wallet buttons, holder and seat details, colours, and progress.
 */
package com.dranotix.tickets.event_tickets

import androidx.annotation.StringRes
import com.dranotix.presence.RetVersion
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.ui.TicketPreviewUI

/** Contract between one ticket's barcode page and its presenter. */
interface TmxTicketBarcodeContract {
    interface View {
        fun updateTickets(eventTicket: TmxEventTicketsResponseBody.EventTicket)
        fun displaySaveToPhoneButton(isVisible: Boolean)
        fun displayGoogleWalletButton(isVisible: Boolean)
        fun displayTicketHeading(headingText: String?)
        /**
         * Receives either a secure token or a barcode in the same parameter. isThirdParty and
         * retVersion select how it is rendered.
         */
        fun displaySecuredEntryView(secureTokenOrBarcode: String?, isThirdParty: Boolean, retVersion: RetVersion)
        fun displayDeliverableTicket(deliveryServiceType: String?, isNFCSegmentType: Boolean)
        fun displayDelayedTicket()
        fun displaySuperBowlTicket(section: String?, row: String?, seat: String?, delivery: TmxEventTicketsResponseBody.Delivery?)
        /**
         * barcodeUrl is a string resource id, not a URL.
         */
        fun displayAssignTicket(ticket: TicketPreviewUI?, @StringRes barcodeUrl: Int)
        fun showProgress(isLoading: Boolean)
        fun displayAndroidPay(url: String?, eventId: String?)
        fun displayGoogleWallet(url: String?, ticket: TmxEventTicketsResponseBody.EventTicket?)
        fun showNoInternetDialog()
        fun disableScreenCapture()
        fun displayCustomerReferenceNumber(customerId: String?)
        fun displayCustomerName(customerName: String?)
        fun displaySeatRestrictions(seatData: MutableList<TMXSeatData.SeatRestriction>?)
        /**
         * Lets the presenter ask before calling applyLiveNationColorization.
         */
        fun isAppSupportingColorization(): Boolean
        fun applyLiveNationColorization(backgroundColor: String?, labelColor: String?, foregroundColor: String?)
        fun displayEntryGate(entryGate: String?)
        fun displaySeatSupressionViews(data: SeatSupression?)
    }
}
