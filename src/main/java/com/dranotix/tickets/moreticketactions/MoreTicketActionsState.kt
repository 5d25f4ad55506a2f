/*
 * Models the more-ticket-actions page as a state holder plus the events that drive it;
 * MoreTicketActionsFlow maps each event to one state.
 */
package com.dranotix.tickets.moreticketactions

/** Where the more-ticket-actions page (a transfer or sale started on the web) stands. */
data class MoreTicketActionsState(val webViewState: WebViewState = WebViewState.Idle) {
    /**
     * Idle is only the default and has no matching event; the object states compare by identity,
     * CloseWithDeeplink by its deeplink.
     */
    sealed class WebViewState {
        object Idle : WebViewState()
        object Start : WebViewState()
        object StartTransferSell : WebViewState()
        object Close : WebViewState()
        data class CloseWithDeeplink(val deeplink: String) : WebViewState()
    }
}

sealed class MoreTicketActionsEvent {
    object OnMoreTicketActionsPageStarted : MoreTicketActionsEvent()
    object OnTransferSellStarted : MoreTicketActionsEvent()
    object OnClose : MoreTicketActionsEvent()
    data class OnCloseWithDeeplink(val deeplink: String) : MoreTicketActionsEvent()
}
