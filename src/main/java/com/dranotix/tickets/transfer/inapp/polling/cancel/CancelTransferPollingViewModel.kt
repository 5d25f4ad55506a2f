/*
 * Exposes a read-only LiveData of Response values, each pairing a transfer status with its polling
 * key.
 */
package com.dranotix.tickets.transfer.inapp.polling.cancel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dranotix.tickets.transfer.inapp.polling.TransferPollingRepository
import com.dranotix.tickets.transfer.inapp.polling.response.PollingTransferStatus

/** The status of a transfer cancel that the service finishes later. */
class CancelTransferPollingViewModel(private val repository: TransferPollingRepository) : ViewModel() {
    data class Response(val transferStatus: PollingTransferStatus, val pollingKey: String)

    /**
     * Only this class can set values; observers read response.
     */
    private val _response = MutableLiveData<Response>()
    val response: LiveData<Response> = _response

    /**
     * ViewModelProvider calls create. It returns this class whatever modelClass asks for, hence
     * the unchecked cast, and hands the repository in.
     */
    class Factory(private val repository: TransferPollingRepository) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = CancelTransferPollingViewModel(repository) as T
    }
}
