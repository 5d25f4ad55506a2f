package com.dranotix.tickets.event_tickets

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.dranotix.tickets.R

/** Hosts the tickets of the event passed as "selected_event". */
class EventTicketsView : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.tickets_event_tickets_container })
    }
}
