/*
 * Retitles the first two tabs with the upcoming and past titles and their event counts when the
 * state carries counters. Other states and missing tabs change nothing. For example counts 3 and 5
 * give tab 0 the upcoming title with 3 and tab 1 the past title with 5.
 */
package com.dranotix.tickets.eventlist

import androidx.fragment.app.Fragment
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.EventListState
import com.google.android.material.tabs.TabLayout

/** Puts the number of events of each tab beside its title. */
internal fun updateTabLayout(tabLayout: TabLayout, fragment: Fragment, state: EventListState) {
    if (state !is EventListState.EventTabCounters) return
    listOf(
        R.string.upcoming_event_title to state.upcomingCount,
        R.string.past_event_title to state.pastCount
    ).forEachIndexed { index, (title, count) ->
        tabLayout.getTabAt(index)?.text = fragment.getString(R.string.tickets_counter, fragment.getString(title), count)
    }
}
