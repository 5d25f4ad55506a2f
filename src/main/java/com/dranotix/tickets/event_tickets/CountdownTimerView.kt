/*
 * A LinearLayout that can be inflated from XML, together with the single-method callback interface
 * its listeners implement.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** Counts down to the time a ticket is delivered. */
class CountdownTimerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    interface CountDownExpiredListener {
        fun onCountDownExpired()
    }
}
