/*
 * Turns a ticket model and the connection state into what a ticket card shows and which of its
 * buttons are visible and enabled, and routes the card's taps to view actions. start paints the
 * card once and ends in manageButtonStates, which onLoadingChanged and onConnectionChanged rerun
 * whenever loading or connectivity changes. The ticket is read through the model on each access,
 * and view-facing methods do nothing beyond storing state when no view is attached. Barcode taps
 * pass through viewTicketTapped, which may ask for MFA first; a successful MFA comes back through
 * onMFASuccessForBarcode, and otherwise processBarcode picks how the ticket is shown.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.base.BasePresenter
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager

/** Decides what a ticket card shows and what its actions do, from the ticket and the connection. */
class TmxSingleTicketPresenter(
    private val model: TmxSingleTicketModel,
    private val configManager: ConfigManager,
    private val variantView: () -> TmxSingleTicketVariantView,
    private val labels: SeatSupressionLabels
) : BasePresenter<TmxSingleTicketContract.View>() {

    enum class ThirdPartyOrderState { POSTED, SENT, COMPLETED, THIRD_PARTY_NOTIFICATION, THIRD_PARTY_DELAYED, THIRD_PARTY_CONFIRMED, ERROR }

    /**
     * Assumed online until start or a change callback says otherwise; manageButtonStates and
     * viewTicketTapped both read it.
     */
    private var isConnected = true
    /**
     * A getter, not a stored copy, so a ticket swapped into the model shows on the next call.
     */
    private val ticket get() = model.ticketInfo

    fun getPosition() = model.position

    fun getModel() = model

    fun start(isConnected: Boolean) {
        // Stored before the view check, so the connection state is kept even when no view is
        // attached yet.
        this.isConnected = isConnected
        val view = getView() ?: return
        view.applyBranding(ticket)
        view.displayTicketImageData(model.ticketImageData)
        view.displaySeatSupressionViews(seatSupression(labels, model.isGeneralAdmission))
        view.displayVerifiedLogo(model.isValidThirdPartyResale)
        // The resale case wins, so a resale ticket with a RANGE seat gets the info icon and no
        // range-fit check.
        when {
            model.isValidThirdPartyResale -> view.displayInfoIcon(true)
            ticket.mSeatType.equals("RANGE", true) -> view.checkIfSeatRangeFits()
        }
        if (model.shouldShowCountDownTimer()) view.setAvailableTicket()
        // variantView is called each time, so it yields whichever variant view is current; a
        // non-null JWT counts here even when empty.
        variantView().showActions(ticket, model.androidWalletJwt != null)
        manageButtonStates()
    }

    /** A listed ticket can be edited or taken off sale, a ticket on its way to a recipient can be called back; none while offline or loading. */
    fun manageButtonStates() {
        val view = getView() ?: return
        // Visibility and availability are set separately: an offline posted ticket still shows its
        // posting buttons, only disabled.
        val enabled = isConnected && !model.areTicketsLoading
        // Case-insensitive, so "posted" and "Pending Posted" both count as listed.
        val posted = ticket.mPostingStatus.equals("POSTED", true) || ticket.mPostingStatus.equals("PENDING POSTED", true)
        val sent = ticket.mTransferStatus.equals("TRANSFER PENDING", true)
        // Edit needs a posting id because editPostingTapped returns without one.
        view.toggleEditPostingVisibility(posted && ticket.mPosting?.mPostingId != null)
        view.toggleCancelPostingVisibility(posted)
        // Manage is offered only for tickets whose source is HOST.
        view.toggleManagePostingVisibility(posted && ticket.source == EventSource.HOST)
        view.toggleEditPostingAvailability(enabled)
        view.toggleCancelPostingAvailability(enabled)
        view.toggleManagePostingAvailability(enabled)
        // A pending transfer without a transfer id shows no cancel button.
        view.toggleCancelTransferVisibility(sent && ticket.mTransfer?.mTransferId != null)
        view.toggleCancelTransferAvailability(enabled)
        view.showViewTicketLoadingProgressBar(model.areTicketsLoading)
    }

    fun onLoadingChanged(isLoading: Boolean, isConnected: Boolean) {
        // The model flag is updated before the recompute, which reads it for both availability and
        // the progress bar.
        model.areTicketsLoading = isLoading
        this.isConnected = isConnected
        manageButtonStates()
    }

    fun onConnectionChanged(isConnected: Boolean) {
        this.isConnected = isConnected
        manageButtonStates()
    }

    /**
     * Reloading repaints the whole card through start, not just the buttons.
     */
    fun loadAvailableTicket(isConnected: Boolean) = start(isConnected)

    /** A rotating barcode needs the device verified and bound to the account first; one already on the ticket is shown offline too. */
    fun viewTicketTapped() {
        val view = getView() ?: return
        // Case-insensitive match on the delivery segment type; a ticket without delivery data
        // counts as not rotating.
        val rotating = ticket.mDelivery?.segmentType?.contains("ROTATING_SYMBOLOGY", true) == true
        when {
            // Offline, no barcode and not rotating gives the dialog; offline and rotating falls
            // through to processBarcode, as does any online non-rotating ticket; only online
            // rotating tickets go to MFA.
            !isConnected && ticket.barcode == null && !rotating -> view.showNoInternetDialog()
            rotating && isConnected -> view.showMFAForBarcode()
            else -> processBarcode()
        }
    }

    /**
     * The first matching case wins, in this order, so a Superbowl ticket with a live stream link
     * still shows the Superbowl view.
     */
    fun processBarcode() {
        val view = getView() ?: return
        val liveStream = model.linkForLiveStream
        when {
            model.isSuperbowl -> view.displayTicketsForSuperbowl(model.position, ticket)
            model.isFlashSeats -> view.displayFlashSeatsTickets(ticket)
            model.isUPS -> view.displayUPSTrackPackage(ticket)
            model.isParkwhiz -> view.displayParkwhizTickets(ticket)
            !liveStream.isNullOrEmpty() -> view.launchLiveStream(liveStream)
            else -> view.displayBarcodedTicket(model.position, ticket)
        }
    }

    fun onMFASuccessForBarcode() {
        // Missing event or ticket ids are passed as empty strings rather than stopping the
        // binding.
        getView()?.startBindingProcess(ticket.mEventId.orEmpty(), ticket.mTicketId.orEmpty(), ticket.source)
    }

    /**
     * After MFA the save-to-phone path runs unchanged, so the JWT check still applies.
     */
    fun onMFASuccessForSaveToPhone() = saveToPhoneTapped()

    fun saveToPhoneTapped() {
        val view = getView() ?: return
        val jwt = model.androidWalletJwt
        // A null or empty JWT both lead to the toast instead of the wallet.
        if (jwt.isNullOrEmpty()) view.displayTmxToast() else view.launchAddToGoogleWallet(jwt, ticket.mTicketId.orEmpty())
    }

    fun ticketDetailsTapped() {
        getView()?.displayTicketDetails(ticket, model.position)
    }

    fun ticketInfoIconTapped() {
        getView()?.displayTicketInfo(ticket)
    }

    fun cancelTransferTapped() {
        getView()?.displayCancelTransferForTicket(ticket)
    }

    fun editPostingTapped() {
        // Without a posting id the tap does nothing and the view is never reached.
        val postingId = ticket.mPosting?.mPostingId ?: return
        getView()?.launchEditListingWebView(ticket.mEventId.orEmpty(), postingId, ticket.source)
    }

    fun cancelPostingTapped() {
        getView()?.displayCancelPostedTicket(ticket)
    }

    fun managePostingTapped() {
        // A ticket with no source is treated as HOST.
        getView()?.launchManagePostingWebView(ticket.source ?: EventSource.HOST)
    }
}

/** General admission tickets show the section only, with the side banner. */
internal fun seatSupression(labels: SeatSupressionLabels, generalAdmission: Boolean) = if (generalAdmission) {
    // Only the section column carries labels; row and seat columns get nulls.
    SeatSupression(
        SeatSupression.Column(labels.defaultSectionLabel, labels.displaySectionLabel),
        SeatSupression.Column(null, null), SeatSupression.Column(null, null),
        SeatSupression.SpecialCase(showGAFullWidthBanner = false, showGASideBanner = true))
} else {
    // All three columns carry labels and neither banner is shown.
    SeatSupression(
        SeatSupression.Column(labels.defaultSectionLabel, labels.displaySectionLabel),
        SeatSupression.Column(labels.defaultRowLabel, labels.displayRowLabel),
        SeatSupression.Column(labels.defaultSeatLabel, labels.displaySeatLabel),
        SeatSupression.SpecialCase(showGAFullWidthBanner = false, showGASideBanner = false))
}
