/*
 * The final polling outcome plus the inputs that started it, so observers can match the invite and
 * source.
 */
package com.dranotix.tickets.transfer.inapp.polling.response

import com.dranotix.tickets.eventlist.EventSource

data class TransferPollingResponse(
    val acceptTransferStatus: PollingTransferStatus,
    val pollingKey: String,
    val pollingRate: Long,
    val inviteId: String,
    val source: EventSource
)
