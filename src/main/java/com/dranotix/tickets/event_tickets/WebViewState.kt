package com.dranotix.tickets.event_tickets

/**
 * The two states a WebView screen can report.
 */
sealed class WebViewState {
    data object Open : WebViewState()
    data object Close : WebViewState()
}
