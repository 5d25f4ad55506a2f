/*
 * Checks that the info button on a ticket card opens a dialog listing the seat, the order number,
 * each price line and the total. Every wait goes through settleUntil rather than a fixed delay,
 * and StandInServer is stopped after each test so no server outlives it.
 */
package com.dranotix.tickets.event_tickets

import android.widget.ImageButton
import androidx.viewpager2.widget.ViewPager2
import com.dranotix.tickets.R
import com.dranotix.tickets.TicketsStart
import com.dranotix.tickets.TicketsTestSupport
import com.dranotix.tickets.TicketsTestSupport.settleUntil
import com.dranotix.tickets.TicketsTestSupport.texts
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class TicketDetailsTest {
    @After
    fun stop() = StandInServer.stop()

    @Test
    fun aTicketCardsInfoButtonShowsItsDetailsWithThePriceBreakdown() {
        val activity = TicketsStart.eventTickets("Leafs vs Canadiens")
        // Both the pager and the View Ticket text must be present first, because requireViewById
        // throws if the card's button is not yet in the tree.
        assertTrue(settleUntil { activity.findViewById<ViewPager2?>(R.id.tickets_vp_tickets) != null && texts(activity).contains("View Ticket") })

        activity.requireViewById<ImageButton>(R.id.tickets_btn_info).performClick()

        assertTrue(settleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        // A lambda rather than a value, so each poll below reads the dialog's texts afresh instead
        // of a snapshot taken when it first showed.
        val details = { texts(ShadowDialog.getLatestDialog().window!!.decorView) }
        // On failure the message is the dialog's current texts, so a missing line can be compared
        // with what did appear.
        assertTrue(details().toString(), settleUntil {
            details().containsAll(listOf("SEC", "112", "Order Number", "O-77", "Face Value", "CA$95.00", "Arena Improvement Levy",
                "CA$12.50", "Total", "CA$121.50", "Terms and Conditions"))
        })
    }
}
