/*
 * Shows a single text view that puts the section, row and comma-joined seats from the intent
 * extras into a string resource.
 */
package com.dranotix.tickets.event_tickets

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.dranotix.tickets.R

/** The whole seat range of a bundled ticket whose seats don't fit on the card. */
class SeatRangeActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent.extras
        setContentView(TextView(this).apply {
            // Missing extras become empty strings and an empty seat list, so the text always
            // renders. For example, seats ["1","2","3"] show as "1, 2, 3".
            text = getString(R.string.tickets_seat_range,
                extras?.getString("presence_sdk_extra_section_label").orEmpty(),
                extras?.getString("presence_sdk_extra_row_label").orEmpty(),
                extras?.getStringArray("presence_sdk_extra_seats_array").orEmpty().joinToString(", "))
        })
    }
}
