/*
 * Holds the current event in a StateFlow, so each collector gets the latest value at once. The
 * value is null until it is set.
 */
package com.dranotix.tickets.event_tickets

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dranotix.tickets.eventlist.TmxEventListModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The event whose tickets the screen shows, shared by the fragments of the tickets activity. */
class TicketsListViewModel : ViewModel() {
    private val _eventInfo = MutableStateFlow<TmxEventListModel.EventInfo?>(null)
    val eventInfo: StateFlow<TmxEventListModel.EventInfo?> = _eventInfo

    fun setEventInfo(eventInfo: TmxEventListModel.EventInfo?) {
        // Setting an event equal to the current one emits nothing, because StateFlow skips values
        // equal to the one it holds.
        _eventInfo.value = eventInfo
    }

    /**
     * Always returns the instance it was built with, so the first instance handed in becomes the
     * owner's view model.
     */
    class Factory(private val viewModel: TicketsListViewModel) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModel as T
    }
}
