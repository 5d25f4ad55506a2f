package com.dranotix.tickets.event_tickets

import android.content.Context
import com.dranotix.presence.RetVersion
import com.dranotix.tickets.base.BasePresenter
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager

/** Decides what one ticket's barcode page shows: the entry code, or why the ticket has none on the phone. */
class TmxTicketBarcodePresenter(
    private val model: TmxTicketBarcodeModel,
    @Suppress("unused") private val configManager: ConfigManager,
    private val labels: SeatSupressionLabels
) : BasePresenter<TmxTicketBarcodeContract.View>() {
    val ticketId: String? get() = model.eventTicket.mTicketId
    val eventId: String? get() = model.eventTicket.mEventId

    fun start(isConnected: Boolean, context: Context) {
        val view = getView() ?: return
        view.disableScreenCapture()
        showTicketInfo(view, context)
        val deliveryType = model.getDeliveryServiceType()?.takeUnless { it.equals("MOBILE", true) }
        when {
            model.isForTheSuperbowl -> view.displaySuperBowlTicket(model.getSectionInfo(), model.getRowInfo(), model.getSeatInfo(), model.getDelivery())
            model.isTicketDelayed -> view.displayDelayedTicket()
            deliveryType != null -> view.displayDeliverableTicket(deliveryType, model.segmentType.equals("NFC", true))
            else -> {
                val thirdParty = model.ticketSource in setOf(EventSource.THIRD_PARTY, EventSource.THIRD_PARTY_AGENT, EventSource.THIRD_PARTY_PRIMARY)
                view.displaySecuredEntryView(model.appropriateBarcodeNumber, thirdParty,
                    if (model.bindingRequired) RetVersion.Encrypted else RetVersion.Default)
                val wallet = isConnected && !model.androidWalletJwt.isNullOrEmpty()
                view.displaySaveToPhoneButton(wallet && !model.bindingRequired)
                view.displayGoogleWalletButton(wallet && model.bindingRequired)
            }
        }
        view.showProgress(false)
    }

    fun updateTickets(eventTicket: TmxEventTicketsResponseBody.EventTicket, context: Context) {
        model.eventTicket = eventTicket
        getView()?.let { showTicketInfo(it, context) }
    }

    private fun showTicketInfo(view: TmxTicketBarcodeContract.View, context: Context) {
        view.displayTicketHeading(model.getTicketHeading(context.resources))
        view.displaySeatSupressionViews(seatSupression())
        view.displayEntryGate(model.getEntryGate())
        model.getCustomerData()?.let {
            view.displayCustomerName(it.displayName.toString())
            view.displayCustomerReferenceNumber(it.id)
        }
        model.getSeatData(context.resources)?.let { view.displaySeatRestrictions(it.seatRestrictions.toMutableList()) }
    }

    /** General admission tickets show the section only, with the side banner. */
    private fun seatSupression() = if (model.eventTicket.isSeatTypeGA) {
        SeatSupression(
            SeatSupression.Column(labels.defaultSectionLabel, labels.displaySectionLabel),
            SeatSupression.Column(null, null), SeatSupression.Column(null, null),
            SeatSupression.SpecialCase(showGAFullWidthBanner = false, showGASideBanner = true))
    } else {
        SeatSupression(
            SeatSupression.Column(labels.defaultSectionLabel, labels.displaySectionLabel),
            SeatSupression.Column(labels.defaultRowLabel, labels.displayRowLabel),
            SeatSupression.Column(labels.defaultSeatLabel, labels.displaySeatLabel),
            SeatSupression.SpecialCase(showGAFullWidthBanner = false, showGASideBanner = false))
    }

    fun handleLiveNationColorization() {
        val view = getView() ?: return
        val branding = model.hostV3Branding ?: return
        if (view.isAppSupportingColorization())
            view.applyLiveNationColorization(branding.backgroundColor, branding.labelColor, branding.foregroundColor)
    }

    fun saveToAndroidPayClicked() {
        getView()?.displayAndroidPay(model.saveToAndroidPayUrl, eventId)
    }

    fun saveToGoogleWalletClicked() {
        getView()?.displayGoogleWallet(model.saveToAndroidPayUrl, model.eventTicket)
    }
}
