/*
 * Wires an event-list view to its view model's invites bus. ScreenController launches three
 * collectors in the view's lifecycle scope, so they stop when that lifecycle ends.
 */
package com.dranotix.tickets.transfer.inapp.invites.di

import androidx.lifecycle.lifecycleScope
import com.dranotix.tickets.event_tickets.EventListState
import com.dranotix.tickets.eventlist.TmxEventListView
import com.dranotix.tickets.eventlist.TmxEventListViewModel
import com.dranotix.tickets.transfer.inapp.details.ui.InviteDetailsDialog
import com.dranotix.tickets.transfer.inapp.invites.ui.InvitesEvents
import kotlinx.coroutines.launch

class InvitesDIFactory(private val view: TmxEventListView, private val viewModel: TmxEventListViewModel) {

    /**
     * Each call returns a new controller over the same view and view model.
     */
    fun getScreenController() = ScreenController()

    /** Shows the invites on the list and an invite's details, reloads on pull-to-refresh and asks for invites once events show. */
    inner class ScreenController {
        // Each call adds another set of collectors, so call it once per view.
        fun listenEvents() {
            view.lifecycleScope.launch {
                viewModel.invitesBusManager.invites.collect { view.swapInvitesList(it) }
            }
            view.lifecycleScope.launch {
                // showNow commits at once, so a tab that hears the same ViewInviteDetails next
                // finds the tag and skips it.
                viewModel.invitesBusManager.events.collect { event ->
                    if (event == InvitesEvents.LoadEvents) {
                        view.refreshEventList(false)
                        view.displayProgress(false)
                    } else if (event is InvitesEvents.ViewInviteDetails &&
                        view.parentFragmentManager.findFragmentByTag(InviteDetailsDialog.TAG) == null
                    ) {
                        // Every tab hears the event; the first shows the one dialog, in the tabs' host.
                        InviteDetailsDialog.newInstance(event).showNow(view.parentFragmentManager, InviteDetailsDialog.TAG)
                    }
                }
            }
            view.lifecycleScope.launch {
                // Invites load on every tab-counter state, told whether the upcoming list is
                // empty.
                viewModel.state.collect { state ->
                    if (state is EventListState.EventTabCounters) view.loadInvites(state.upcomingCount == 0)
                }
            }
        }
    }
}
