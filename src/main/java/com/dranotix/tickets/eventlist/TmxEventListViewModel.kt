/*
 * Turns user refresh requests and invite actions into states and events on shared bus managers.
 * The screen observes state, which is the events bus's own flow. Every state change goes through
 * setState, which launches in viewModelScope, so pending emissions are cancelled once the view
 * model is cleared.
 */
package com.dranotix.tickets.eventlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.dranotix.tickets.customui.ErrorBannerHelper
import com.dranotix.tickets.customui.TmxSnackbar
import com.dranotix.tickets.event_tickets.EventListState
import com.dranotix.tickets.event_tickets.EventRefreshParams
import com.dranotix.tickets.event_tickets.EventsScreenType
import com.dranotix.tickets.ticketssdk.EventListBusManager
import com.dranotix.tickets.ticketssdk.InvitesBusManager
import com.dranotix.tickets.transfer.inapp.invites.ui.InvitesEvents
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class TmxEventListViewModel(
    internal val eventsBusManager: EventListBusManager,
    internal val invitesBusManager: InvitesBusManager,
    internal val screenType: EventsScreenType
) : ViewModel() {

    val state: SharedFlow<EventListState> = eventsBusManager.state

    init {
        // Collection starts as soon as the view model is built, before any screen subscribes, and
        // lasts as long as viewModelScope.
        viewModelScope.launch { eventsBusManager.state.collect { onEventListState(it) } }
    }

    /** A refresh within the quota of the last update shows when that was instead of fetching. */
    fun refreshEventsList(params: EventRefreshParams) {
        // Example: connected, member info not dirty and last update 40,000 ms ago is under the
        // 60,000 ms quota, so a banner with the elapsed time shows and nothing is fetched. At
        // 60,000 ms or more, when offline, or with dirty member info, the refresh path runs
        // instead.
        if (params.isDeviceConnected && !params.regetMemberInfoIfDirty &&
            System.currentTimeMillis() - params.lastUpdated < REFRESH_QUOTA_MILLIS
        ) {
            setState(
                EventListState.DisplayLongErrorBanner(
                    params.bannerLine1(params.makeIntervalTimeText(params.lastUpdated)),
                    params.bannerLine2, 0.0, TmxSnackbar.ButtonType.BUTTON_OK, 0
                )
            )
        } else {
            forceEventsRefresh(params)
        }
    }

    fun forceEventsRefresh(params: EventRefreshParams) {
        // Offline gives the offline banner with status -1 and a callback that does nothing,
        // instead of a refresh request.
        if (params.isDeviceConnected) {
            setState(EventListState.RefreshRequested(true))
        } else {
            setState(EventListState.DisplayErrorBanner(ErrorBannerHelper.ErrorType.OFFLINE, -1, false) {})
        }
    }

    fun dispatchInviteEvent(event: InvitesEvents) {
        viewModelScope.launch { invitesBusManager.dispatch(event) }
    }

    private fun setState(state: EventListState) {
        viewModelScope.launch { eventsBusManager.setState(state) }
    }

    /**
     * Returns the same instance whatever class is asked for, so callers must request
     * TmxEventListViewModel or the cast fails at use.
     */
    class Factory(private val viewModel: TmxEventListViewModel) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModel as T
    }

    private companion object {
        const val REFRESH_QUOTA_MILLIS = 60_000L
    }
}
