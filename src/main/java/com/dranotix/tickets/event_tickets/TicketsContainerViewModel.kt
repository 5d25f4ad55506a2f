/*
 * Runs a ticket fetch in the view model's scope and posts the result, either a message or a
 * response, to LiveData observers. Each fetch replaces the previous value, and overlapping fetches
 * deliver their results in the order they finish.
 */
package com.dranotix.tickets.event_tickets

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.util.Either
import kotlinx.coroutines.launch

/** Holds the last load of an event's tickets for the tickets screen; its temporary ticket files go with it. */
class TicketsContainerViewModel(
    private val ticketsFetcher: TicketsFetcher,
    private val fileDeleter: TicketsTempFileDeleter
) : ViewModel() {
    private val _tickets = MutableLiveData<Either<String, TicketsFetcher.Response>>()
    val tickets: LiveData<Either<String, TicketsFetcher.Response>> get() = _tickets

    fun fetchTickets(eventInfo: TmxEventListModel.EventInfo, isNfcSupported: Boolean) {
        // viewModelScope resumes on the main thread, so assigning value here meets setValue's
        // main-thread rule.
        viewModelScope.launch { _tickets.value = ticketsFetcher.fetchTickets(eventInfo, isNfcSupported) }
    }

    override fun onCleared() {
        // Runs only when the owner is finally destroyed, not on rotation, so the temporary files
        // remain across configuration changes.
        fileDeleter.deleteTempFiles()
    }

    /**
     * Hands back the one prebuilt instance for any requested class. The cast is unchecked, so it
     * is only valid when this view model's class is requested.
     */
    class Factory(private val viewModel: TicketsContainerViewModel) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModel as T
    }
}
