/*
 * An activity that publishes the intent's event to a shared TicketsListViewModel and hosts
 * EventTicketsListView in a container built in code.
 */
package com.dranotix.tickets.event_tickets

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.dranotix.tickets.R
import com.dranotix.tickets.eventlist.TmxEventListModel

/** Hosts the tickets of the event passed as "selected_event". */
class EventTicketsView : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.tickets_event_tickets_container })
        // After recreation the provider returns the existing view model, so the factory's new
        // instance is used only the first time. The event is set from the intent either way, and
        // it is null if the extra is missing.
        ViewModelProvider(this, TicketsListViewModel.Factory(TicketsListViewModel()))[TicketsListViewModel::class.java]
            .setEventInfo(intent.getParcelableExtra<TmxEventListModel.EventInfo>("selected_event"))
        // After recreation the fragment manager restores the list fragment itself, so adding it
        // only on first creation keeps that fragment and its state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.tickets_event_tickets_container, EventTicketsListView(), EventTicketsListView.getTAG())
                .commit()
        }
    }
}
