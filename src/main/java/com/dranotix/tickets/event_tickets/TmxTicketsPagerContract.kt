/*
 * Declares the contract between the ticket pager screen and its presenter. View holds the
 * screen-side operations: showing banners, toggling and enabling action buttons, showing progress
 * and dialogs, and opening the assign, transfer and resale flows. Presenter exposes read-only
 * event and ticket state for the view to query. It also declares handlers for taps, page changes,
 * multi-factor auth outcomes and refresh control. Both halves work only on
 * TmxEventTicketsResponseBody ticket types and EventSource.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context

import androidx.lifecycle.LifecycleCoroutineScope

import com.dranotix.authenticationsdk.MFAErrorType
import com.dranotix.tickets.EventOrders
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.moreticketactions.MoreTicketActionsJSInterface
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.model.EventUI

interface TmxTicketsPagerContract
{
  // Operations the presenter side invokes to change what the ticket pager screen shows or to open
  // another flow.
  interface View
  {
    fun displayVenueBanner(assignFlowEnabled: Boolean)
    fun displayTicketActionActivity(url: String)
    fun startSendTextSMS(smsData: MoreTicketActionsJSInterface.SmsData)
    fun navigateTo(index: Int)
    // Receives the full ticket list, whereas swapAdapterData below receives separate lists for
    // all, saleable and transferable tickets.
    fun populateEventList(ticketsInfo: List<TmxEventTicketsResponseBody.EventTicket>)
    fun showError(exceptionMessage: String)
    fun displayMfaForTransfer()
    fun updateExperienceActionSheet(canUpgrade: Boolean,
                                    canSitWithFriends: Boolean,
                                    canNotGoing: Boolean)
    fun displayExperienceActionButton(display: Boolean)
    fun displayExperienceMenuItem(isVisible: Boolean)
    fun hideTicketActions()
    fun sendTickets()
    // ticketToSelect is nullable, so a swap may name no ticket to select.
    fun swapAdapterData(tickets: List<TmxEventTicketsResponseBody.EventTicket>,
                        saleableTickets: List<TmxEventTicketsResponseBody.EventTicket>,
                        transferableTickets: List<TmxEventTicketsResponseBody.EventTicket>,
                        ticketToSelect: TmxEventTicketsResponseBody.EventTicket?)
    fun setTransferButtonProgress(isLoading: Boolean)
    fun setupSeatGeekSellButton(url: String)
    fun setResaleButtonProgress(isLoading: Boolean)
    fun setResaleActionButtonProgress(isLoading: Boolean)
    fun displayTransferResaleDisabledPopup(canTransfer: Boolean,
                                           canResale: Boolean)
    fun showTicketActions(actions: List<TmxEventTicketsResponseBody.TicketAction>)
    fun showHealthCheckDialog(healthCheck: TmxEventListResponseBody.HealthCheck)
    fun hideSellButton()
    fun hideSendButton()
    fun refreshTicketsView()
    fun setCurrentPageItem(position: Int)
    fun setTicketCardHeight(size: Float)
    fun setTicketsLoading(isLoading: Boolean)
    // The event is nullable, so assign can be started without an EventUI.
    fun startAssign(event: EventUI?)
    fun editAssign(event: EventUI?,
                   tickets: List<TmxEventTicketsResponseBody.EventTicket>)

    // Deprecated with an empty message, so uses are warned about without a named replacement.
    @Deprecated("")
    fun showExperienceButtonBar()
    fun displaySellActionButton(display: Boolean)
    fun displaySendActionButton(display: Boolean)

    @Deprecated("")
    fun hideExperienceButtonBar()
    fun showMoreOptionsButtonBar()
    fun hideMoreOptionsButtonBar()
    // The health check is nullable here, unlike showHealthCheckDialog, so the row can be toggled
    // without one.
    fun displayHealthCheckRow(display: Boolean,
                              healthCheck: TmxEventListResponseBody.HealthCheck?)
    fun displayMoreOptionsButton(display: Boolean)
    fun setExperienceButtonState(enabled: Boolean)
    fun setTransferButtonState(enabled: Boolean)
    fun setSellButtonState(enabled: Boolean)
    fun setMoreOptionsButtonState(enabled: Boolean)
    // Receives the page position, a superBowlOnly flag and an optional ticket for the chosen
    // barcode.
    fun barcodeSelected(position: Int,
                        superBowlOnly: Boolean,
                        eventTicket: TmxEventTicketsResponseBody.EventTicket?)
    fun displayPopup()
    fun displaySeriesDialog()
    // Takes the ticket list plus a forcedHostEvent flag, while startNAMResale needs only the event
    // id and source.
    fun launchResaleWebView(eventId: String,
                            eventSource: EventSource,
                            tickets: List<TmxEventTicketsResponseBody.EventTicket>,
                            forcedHostEvent: Boolean)
    fun startNAMTransfer(eventId: String,
                         eventSource: EventSource)
    fun startNAMResale(eventId: String,
                       eventSource: EventSource)
    // The three flags together choose which cannot-transfer or cannot-resale wording applies.
    fun showCannotTransferResaleLabel(includeF2FTicket: Boolean,
                                      transferEnabled: Boolean,
                                      resaleEnabled: Boolean)
    // The only View method that takes a Context, passed in by the caller.
    fun sendTransferInitiateAnalyticEvent(mSelectedTickets: List<TmxEventTicketsResponseBody.EventTicket>,
                                          context: Context)
  }

  // State and event handlers the screen calls; results come back through View methods.
  interface Presenter
  {
    fun updateActionButtonsState(isConnected: Boolean)

    // Read-only flags and event details the view queries when deciding which controls to show.
    val isSportsXR: Boolean
    val eventInfo: TmxEventListModel.EventInfo?
    val isMoreTicketActionsModuleDisabled: Boolean
    val isHostSeatUpgradesModuleDisabled: Boolean
    val isSeatUpgradesModuleDisabled: Boolean
    val isSellEnabledForTickets: Boolean
    val isTransferEnabledForTickets: Boolean
    val eventName: String?
    val eventId: String?
    val venueId: String?
    val eventSource: EventSource?
    val manageTicketsUrl: String?
    val isManageTicketsLabelEnabled: Boolean
    val isManageTicketsEnabled: Boolean
    val allTickets: List<TmxEventTicketsResponseBody.EventTicket>
    // The only mutable property here, so implementers must accept reassignment from outside.
    var transferableTickets: List<TmxEventTicketsResponseBody.EventTicket>
    val hasTicketsAvailableForSeatUpgrades: Boolean
    val hasThirdParty: Boolean
    val presenceEventOrder: EventOrders?
    val orderDataList: List<OrderData>
    // Saleable tickets are set through a method rather than a property, and hasSaleableTickets
    // reads them back.
    fun setSaleableTickets(saleableTickets: List<TmxEventTicketsResponseBody.EventTicket>)
    // Receives a LifecycleCoroutineScope, whose coroutines are cancelled when the owning lifecycle
    // is destroyed.
    fun start(lifecycleScope: LifecycleCoroutineScope)
    fun hasHealthCheck(): Boolean
    fun startSendTextSMS(smsData: MoreTicketActionsJSInterface.SmsData)
    fun onDynamicActionTapped(ticketAction: TmxEventTicketsResponseBody.TicketAction)
    fun hasSaleableTickets(): Boolean
    // The error type is nullable, so handlers must cope with a failure that carries no
    // MFAErrorType.
    fun onMfaForTransferError(multiFactorAuthError: MFAErrorType?)
    fun onMfaForTransferSuccess()
    fun onMfaTransferInvalidDvtError()
    fun onTransferForSeriesOkay()
    fun experienceBtnClick()
    fun handleSell()
    fun startTransfer()
    fun startResale()
    fun onHealthCheckMoreInfoTapped()
    fun onPageChanged(position: Int)
    // eventTickets may be null, and the current position is passed alongside an optional ticket to
    // select.
    fun updateAdapter(eventTickets: List<TmxEventTicketsResponseBody.EventTicket>?,
                      currentSelectedPosition: Int,
                      ticketToSelect: TmxEventTicketsResponseBody.EventTicket?)
    fun handleTransfer()
    // Works together with disableRefreshTicketsView and enableRefreshTicketsView below.
    fun handleRefreshTicketsView()
    fun disableRefreshTicketsView()
    fun enableRefreshTicketsView()
    fun onMoreOptionsTapped()
    fun calculateTicketCardHeight()
    fun onTransferResaleDisabledLabelClicked()
    fun onTransferDismissed()
    fun doUpgradeTickets()
    fun doNotGoingTickets()
    fun doSitWithFriendsTickets()
    // Same name and parameter as View.setTicketsLoading.
    fun setTicketsLoading(isLoading: Boolean)
  }
}
