/*
 * Turns more-ticket-actions events into states and broadcasts them on one app-wide shared flow
 * that screens collect.
 */
package com.dranotix.tickets.moreticketactions

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** Hands the web pages' more-ticket-actions events to the screens that show them, as states. */
object MoreTicketActionsFlow {
    /**
     * No replay and no buffer: a collector that subscribes late misses earlier states, a state
     * emitted with no collector is dropped, and emit suspends until current collectors take it.
     */
    private val state = MutableSharedFlow<MoreTicketActionsState>()

    /**
     * The property's default JVM getter name would clash with getMoreTicketActionsState below, so
     * it is renamed; both return the same flow.
     */
    @get:JvmName("moreTicketActionsStateFlow")
    val moreTicketActionsState: SharedFlow<MoreTicketActionsState> = state.asSharedFlow()

    fun getMoreTicketActionsState(): SharedFlow<MoreTicketActionsState> = moreTicketActionsState

    suspend fun dispatch(event: MoreTicketActionsEvent) {
        // The when covers every subclass of the sealed event, so a new event does not compile
        // until it is mapped here.
        state.emit(MoreTicketActionsState(when (event) {
            MoreTicketActionsEvent.OnMoreTicketActionsPageStarted -> MoreTicketActionsState.WebViewState.Start
            MoreTicketActionsEvent.OnTransferSellStarted -> MoreTicketActionsState.WebViewState.StartTransferSell
            MoreTicketActionsEvent.OnClose -> MoreTicketActionsState.WebViewState.Close
            is MoreTicketActionsEvent.OnCloseWithDeeplink -> MoreTicketActionsState.WebViewState.CloseWithDeeplink(event.deeplink)
        }))
    }
}
