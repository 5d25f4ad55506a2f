/*
 * Shares WebView screen states as a flow. webViewClosed emits Close to current collectors.
 */
package com.dranotix.tickets.event_tickets

import kotlinx.coroutines.flow.MutableSharedFlow

object WebViewStateFlow {

    /**
     * There is no replay, so a Close emitted with no collectors is lost.
     */
    private val _webViewState = MutableSharedFlow<WebViewState>()
    val webViewState = _webViewState

    suspend fun webViewClosed() {
        _webViewState.emit(WebViewState.Close)
    }

}
