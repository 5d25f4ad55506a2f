/*
 * Accepts an invite and then starts polling. The accept answer's polling key and rate go into an
 * ACCEPTED TransferPollingResponse, along with the invite id and source, which is handed to the
 * polling view model.
 */
package com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.acceptticket.data.AcceptTicketRepositoryImpl
import com.dranotix.tickets.transfer.inapp.polling.accept.AcceptTransferPollingViewModel
import com.dranotix.tickets.transfer.inapp.polling.response.PollingTransferStatus
import com.dranotix.tickets.transfer.inapp.polling.response.TransferPollingResponse

/** Accepts an invite and hands its polling key to the polling view model. */
class AcceptTicket(
    private val repository: AcceptTicketRepositoryImpl,
    private val pollingViewModel: AcceptTransferPollingViewModel
) {
    suspend operator fun invoke(inviteId: String, eventId: String, orderId: String?, source: EventSource) {
        // A failed call throws here, before the polling view model hears anything;
        // EventDetailsViewModel catches it and shows the error.
        val response = repository.acceptTicket(inviteId, eventId, orderId, source)
        pollingViewModel.onTransferAccepted(
            TransferPollingResponse(PollingTransferStatus.ACCEPTED, response.pollingKey, response.pollingRate, inviteId, source)
        )
    }
}
