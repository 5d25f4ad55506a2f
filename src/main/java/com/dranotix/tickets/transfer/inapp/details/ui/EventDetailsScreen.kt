/*
 * Binds two LiveData streams to the UI and flow callbacks for accepting a ticket transfer invite.
 * Event details states drive the loading, error and acceptance UI. Polling responses either start
 * polling or end the flow. Both observers are tied to the given lifecycle owner, and nothing is
 * observed until listenInvite or observePolling is called.
 */
package com.dranotix.tickets.transfer.inapp.details.ui

import androidx.lifecycle.LifecycleOwner
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.details.presentation.EventDetailsScreenState
import com.dranotix.tickets.transfer.inapp.details.presentation.EventDetailsViewModel
import com.dranotix.tickets.transfer.inapp.details.ui.interactions.EventDetailsFlowActions
import com.dranotix.tickets.transfer.inapp.details.ui.interactions.EventDetailsUIActions
import com.dranotix.tickets.transfer.inapp.polling.accept.AcceptTransferPollingViewModel
import com.dranotix.tickets.transfer.inapp.polling.response.PollingTransferStatus
import com.dranotix.tickets.transfer.inapp.polling.response.TransferPollingResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class EventDetailsScreen(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: EventDetailsViewModel,
    private val pollingModel: AcceptTransferPollingViewModel,
    private val uiActions: EventDetailsUIActions,
    private val flowActions: EventDetailsFlowActions
) {
    fun listenInvite() = viewModel.eventDetails.observe(lifecycleOwner) {
        when (it) {
            is EventDetailsScreenState.Accepted -> {
                flowActions.onTicketAccepted()
            }
            is EventDetailsScreenState.Error -> {
                // On an error, the message is shown first and the normal state is then restored,
                // which replaces the loading view set by the Loading state.
                uiActions.showError(it.errorMsg)
                uiActions.showNormalState()

            }
            // Idle leaves the UI as it is.
            EventDetailsScreenState.Idle -> { }
            EventDetailsScreenState.Loading -> {
                uiActions.showLoading()
            }
        }
    }

    fun observePolling() = pollingModel.response.observe(lifecycleOwner) {
        when(it.acceptTransferStatus) {
            // An ACCEPTED status starts polling with the key, rate, invite ID and source carried
            // in that same response.
            PollingTransferStatus.ACCEPTED -> {
                // Start Polling
                pollingModel.startPolling(
                    it.pollingKey,
                    it.pollingRate,
                    it.inviteId,
                    it.source
                )
            }
            // COMPLETED and FAILED both call onTicketAccepted first and then run their own handler
            // in a coroutine launched on the main dispatcher.
            PollingTransferStatus.COMPLETED -> {
                flowActions.onTicketAccepted()
                CoroutineScope(Dispatchers.Main).launch {
                    onPollingCompleted(it)
                }
            }
            PollingTransferStatus.FAILED -> {
                flowActions.onTicketAccepted()
                CoroutineScope(Dispatchers.Main).launch {
                    onPollingFailed(it)
                }
            }
        }
    }

    fun acceptTicket(
        inviteId: String,
        eventId: String,
        orderId: String?,
        source: EventSource
    ): Job {
        // The view model's Job is returned, so the caller can cancel or join the accept request.
        return viewModel.acceptTicket(inviteId, eventId, orderId, source)
    }
}
