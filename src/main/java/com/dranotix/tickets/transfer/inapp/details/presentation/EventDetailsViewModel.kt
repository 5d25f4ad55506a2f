/*
 * Holds the invite screen's state in LiveData. loadEvent fetches the event into event, and
 * acceptTicket drives eventDetails to Loading, or to Error when the acceptance throws. Both run in
 * viewModelScope, so leaving the screen cancels them. Factory builds the model with its two use
 * cases, since ViewModelProvider cannot supply constructor arguments by itself.
 */
package com.dranotix.tickets.transfer.inapp.details.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors.AcceptTicket
import com.dranotix.tickets.transfer.inapp.details.domain.interactors.GetEventDetails
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** The invite's event, and its acceptance; the transfer's polling then tells when the tickets arrived. */
class EventDetailsViewModel(
    private val getEventDetails: GetEventDetails,
    private val acceptTicket: AcceptTicket
) : ViewModel() {
    private val _eventDetails = MutableLiveData<EventDetailsScreenState>(EventDetailsScreenState.Idle)
    val eventDetails: LiveData<EventDetailsScreenState> = _eventDetails
    private val _event = MutableLiveData<TmxEventListResponseBody.TmEvent?>()
    val event: LiveData<TmxEventListResponseBody.TmEvent?> = _event

    fun loadEvent(eventId: String) {
        viewModelScope.launch {
            // Any failure leaves event null, the same value a missing event gives, so observers
            // cannot tell the two apart.
            _event.value = try {
                getEventDetails(eventId)
            } catch (e: Exception) {
                null
            }
        }
    }

    fun acceptTicket(inviteId: String, eventId: String, orderId: String?, source: EventSource): Job =
        viewModelScope.launch {
            // Set before the call so the screen shows progress. On success this method sets
            // nothing further; AcceptTicket has already handed the polling key to the polling view
            // model.
            _eventDetails.value = EventDetailsScreenState.Loading
            try {
                acceptTicket.invoke(inviteId, eventId, orderId, source)
            } catch (e: Exception) {
                _eventDetails.value = EventDetailsScreenState.Error(e.message ?: "")
            }
        }

    class Factory(private val getEventDetails: GetEventDetails, private val acceptTicket: AcceptTicket) :
        ViewModelProvider.Factory {
        /**
         * Returns this model for whatever class is requested, which is why the unchecked cast
         * warning is suppressed.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            EventDetailsViewModel(getEventDetails, acceptTicket) as T
    }
}
