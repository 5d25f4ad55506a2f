/*
 * The contract the tickets screen implements so child pages can report that a transfer or posting
 * cancellation started, and can ask about the banner and keyboard size.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.TmxCancelTransferResponseBody

/** What the event's tickets screen offers the ticket pages and the transfer and resale flows it opens. */
interface EventTicketsInterface {
    fun onCancelTransferStarted(responseBody: TmxCancelTransferResponseBody?, eventSource: EventSource)
    fun onCancelPostingStarted(mPostingId: String?)
    fun isAddToPhoneBannerDisplayed(): Boolean
    fun calcSoftKeyboardSize(): Int
}
