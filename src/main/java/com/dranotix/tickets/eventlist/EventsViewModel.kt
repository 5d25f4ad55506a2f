/*
 * Loads the event list and the transfer invites, and publishes the results as states on
 * EventListBusManager, whose flow the screen reads as eventsState. On creation it starts three
 * collectors in viewModelScope: refresh requests, invite events, and accept-ticket updates. A
 * successful fetch stores the response, publishes the events, raises any alert messages and
 * reloads invites with a forced refresh. A failed fetch publishes an error banner whose retry goes
 * back through the same bus. Each publish also pushes any game day URL it finds to
 * gameDayObservable.
 */
package com.dranotix.tickets.eventlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.dranotix.tickets.customui.ErrorBannerHelper
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.event_tickets.EventListState
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.newarchitecture.gameday.GameDayManager
import com.dranotix.tickets.ticketssdk.EventListBusManager
import com.dranotix.tickets.ticketssdk.InvitesBusManager
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors.AcceptTicket
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors.SubscribeAcceptTicket
import com.dranotix.tickets.transfer.inapp.details.domain.interactors.GetEventDetails
import com.dranotix.tickets.transfer.inapp.invites.domain.interactors.AreInvitesBeingAccepted
import com.dranotix.tickets.transfer.inapp.invites.domain.interactors.GetInvites
import com.dranotix.tickets.transfer.inapp.invites.domain.interactors.RemoveInvite
import com.dranotix.tickets.transfer.inapp.invites.ui.InvitesEvents
import com.dranotix.tickets.util.Log
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class EventsViewModel(
    private val model: TmxEventListModel,
    private val responseStorage: TmxListDataStorage<TmxEventListResponseBody>,
    private val eventsBusManager: EventListBusManager,
    private val invitesBusManager: InvitesBusManager,
    private val interactors: InteractorParams,
    private val subscribeAcceptTicket: SubscribeAcceptTicket,
    private val configManager: ConfigManager
) : ViewModel() {

    /**
     * Bundles the interactors that the invite handling calls.
     */
    class InteractorParams(
        val getInvites: GetInvites,
        val removeInvite: RemoveInvite,
        val areInvitesBeingAccepted: AreInvitesBeingAccepted,
        val getEventDetails: GetEventDetails,
        val acceptTicket: AcceptTicket,
    )

    /**
     * This is the bus's own flow, so states set anywhere, refresh requests included, reach the
     * screen.
     */
    val eventsState: Flow<EventListState> = eventsBusManager.state
    /**
     * Set only when a game day URL is found, so an earlier URL stays after later events that have
     * none.
     */
    private val _gameDayObservable = MutableLiveData<String?>()
    val gameDayObservable: LiveData<String?> = _gameDayObservable

    init {
        viewModelScope.launch {
            // This collector reads the same flow that publish and the error handler write to. A
            // RefreshRequested from the banner's retry therefore comes back here and fetches
            // again.
            eventsBusManager.state.collect { if (it is EventListState.RefreshRequested) fetchEvents() }
        }
        viewModelScope.launch { invitesBusManager.events.collect { onInvitesEvent(it) } }
        // Each emission reloads invites without forcing a refresh; the emitted value is not read.
        viewModelScope.launch { subscribeAcceptTicket().collect { loadInvites(false) } }
    }

    /** Shows the stored events at once, then the server's. */
    fun loadEvents() {
        val cached = model.getCachedEvents()
        // Cached events are published only when there are some, so an empty cache leaves the
        // screen's state alone until the fetch answers.
        if (cached.isNotEmpty()) publish(cached)
        fetchEvents()
    }

    fun updateEvent(event: TmxEventListModel.EventInfo?) {
        // A null event is ignored; otherwise the model's copy is replaced and the whole cached
        // list is published again.
        event ?: return
        model.updateEvent(event)
        publish(model.getCachedEvents())
    }

    fun updateAllEvents() {
        publish(model.getCachedEvents())
    }

    private fun fetchEvents() {
        model.fetchEvents({ body ->
            responseStorage.storeLatestDataToLocalFile(listOf(body), RESPONSE_FILE_NAME)
            publish(body.events)
            // Alert messages become their own state, and only when there are some.
            if (body.alertMessages.isNotEmpty()) {
                viewModelScope.launch { eventsBusManager.setState(EventListState.ProcessTMXAlertMessages(body.alertMessages)) }
            }
            // Invites load only after the events succeed, and then with a forced refresh.
            loadInvites(true)
        }, { statusCode, error ->
            Log.e(TAG, "events failed: $statusCode $error")
            // The banner's retry sets RefreshRequested(true), which the collector in init turns
            // into another fetch.
            viewModelScope.launch {
                eventsBusManager.setState(
                    EventListState.DisplayErrorBanner(ErrorBannerHelper.ErrorType.GENERIC, statusCode, false) {
                        viewModelScope.launch { eventsBusManager.setState(EventListState.RefreshRequested(true)) }
                    })
            }
        })
    }

    private fun publish(events: List<TmxEventListResponseBody.TmEvent>) {
        val eventsData = model.buildEventsData(events)
        viewModelScope.launch { eventsBusManager.setState(EventListState.EventsLoaded(eventsData)) }
        // The game day URL is searched in the raw events, not in the built data. LiveData's value
        // may be set only on the main thread, so publish must run there.
        GameDayManager.getInstance().findGameDayUrl(events)?.let { _gameDayObservable.value = it }
    }

    private fun loadInvites(forceRefresh: Boolean) {
        // With transfer disabled, invites are never requested and the bus keeps whatever it had.
        if (!configManager.isTransferEnabled()) return
        viewModelScope.launch {
            // A failure is logged and dropped, so the bus keeps its last invites.
            try {
                invitesBusManager.setInvites(interactors.getInvites(forceRefresh))
            } catch (e: Exception) {
                Log.e(TAG, "invites failed: ${e.message}")
            }
        }
    }

    private suspend fun onInvitesEvent(event: InvitesEvents) {
        when (event) {
            is InvitesEvents.LoadInvites -> loadInvites(event.forceRefresh)
            is InvitesEvents.AcceptInvite -> try {
                // A failed accept is logged and not shown to the user.
                interactors.acceptTicket(event.inviteId, event.eventId, event.orderId, event.source)
            } catch (e: Exception) {
                Log.e(TAG, "accept failed: ${e.message}")
            }
            // These events take no action here.
            InvitesEvents.LoadEvents, is InvitesEvents.ViewInviteDetails -> {}
        }
    }

    /**
     * Hands back the one view model it was given for any requested class, so it must only be used
     * for EventsViewModel. Asking for another class fails with a ClassCastException where the
     * result is used.
     */
    class Factory(private val viewModel: EventsViewModel) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModel as T
    }

    private companion object {
        const val TAG = "EventsViewModel"
        /**
         * Name of the file that holds the latest events response.
         */
        const val RESPONSE_FILE_NAME = "presence_sdk_events_response.ser"
    }
}
