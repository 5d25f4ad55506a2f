package com.dranotix.tickets.transfer

import com.dranotix.tickets.eventlist.EventSource

/**
 * Receives the outcome of a cancel request: an error, a response together with its event source,
 * or a request to open a cancel web page.
 */
interface TmxCancelTransferListener {
    fun onTransferCancelError()
    fun onTransferCancelResponse(
        tmxCancelTransferResponseBody: TmxCancelTransferResponseBody?,
        eventSource: EventSource?
    )
    fun showCancelWebPage(
        eventId: String?,
        eventSource: EventSource?,
        forcedHostEvent: Boolean
    )
}
