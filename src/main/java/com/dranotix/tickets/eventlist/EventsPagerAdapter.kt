/*
 * Gives the events pager one TmxEventListView page per EventsScreenType, in the enum's declaration
 * order. Adding a type therefore adds a page, and reordering the enum reorders the pages.
 */
package com.dranotix.tickets.eventlist

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dranotix.tickets.event_tickets.EventsScreenType

class EventsPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount() = EventsScreenType.entries.size

    override fun createFragment(position: Int): Fragment =
        TmxEventListView.newInstance(EventsScreenType.entries[position])
}
