/*
 * Tracks an accepted transfer until the service finishes it and publishes a
 * TransferPollingResponse through response. Either onTransferAccepted posts a ready response
 * directly, or startPolling loops in viewModelScope and sets one at the end.
 */
package com.dranotix.tickets.transfer.inapp.polling.accept

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.polling.TransferPollingRepository
import com.dranotix.tickets.transfer.inapp.polling.response.PollingTransferStatus
import com.dranotix.tickets.transfer.inapp.polling.response.TransferPollingResponse
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AcceptTransferPollingViewModel(private val repository: TransferPollingRepository) : ViewModel() {
    private val _response = MutableLiveData<TransferPollingResponse>()
    val response: LiveData<TransferPollingResponse> = _response

    fun onTransferAccepted(response: TransferPollingResponse) {
        // postValue lets callers on any thread publish.
        _response.postValue(response)
    }

    /** Asks for the transfer status every [pollingRate] ms until it completes or fails. */
    fun startPolling(pollingKey: String, pollingRate: Long, inviteId: String, source: EventSource) {
        viewModelScope.launch {
            var status: PollingTransferStatus?
            do {
                // The delay comes first, so with a pollingRate of 2000 the first check runs about
                // 2 s after the call.
                delay(pollingRate)
                // Any failure counts as FAILED and ends the loop rather than retrying.
                status = try {
                    repository.getStatus(pollingKey)
                } catch (e: Exception) {
                    PollingTransferStatus.FAILED
                }
            } while (status != PollingTransferStatus.COMPLETED && status != PollingTransferStatus.FAILED)
            // Only COMPLETED or FAILED reach here; ACCEPTED and null poll again, and clearing the
            // model cancels the coroutine.
            _response.value = TransferPollingResponse(status, pollingKey, pollingRate, inviteId, source)
        }
    }

    class Factory(private val repository: TransferPollingRepository) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = AcceptTransferPollingViewModel(repository) as T
    }
}
