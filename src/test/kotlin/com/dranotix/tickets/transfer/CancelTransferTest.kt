/*
 * Checks that a sent transfer can be called back from its ticket card. The pager is put on the
 * second card, that card's Cancel Transfer opens a dialog, and its okay button must leave the card
 * showing with no Cancel Transfer.
 */
package com.dranotix.tickets.transfer

import android.widget.Button
import androidx.viewpager2.widget.ViewPager2
import com.dranotix.tickets.R
import com.dranotix.tickets.TicketsStart
import com.dranotix.tickets.TicketsTestSupport
import com.dranotix.tickets.TicketsTestSupport.settleUntil
import com.dranotix.tickets.TicketsTestSupport.texts
import com.dranotix.tickets.event_tickets.TmxSingleTicketView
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
class CancelTransferTest {
    @After
    fun stop() = StandInServer.stop()

    @Test
    fun aSentTransferIsCalledBackFromItsTicketCard() {
        val activity = TicketsStart.eventTickets("Leafs vs Canadiens")
        assertTrue(settleUntil { activity.findViewById<ViewPager2?>(R.id.tickets_vp_tickets) != null })
        activity.requireViewById<ViewPager2>(R.id.tickets_vp_tickets).setCurrentItem(1, false)
        // Walks from the first fragment to the TicketView child and then to the
        // TmxSingleTicketView whose model is at position 1; it yields null until that page's
        // fragment exists, and the lambda repeats the search on each poll.
        val card = { activity.supportFragmentManager.fragments.first().childFragmentManager.findFragmentByTag("TicketView")
            ?.childFragmentManager?.fragments?.filterIsInstance<TmxSingleTicketView>()?.firstOrNull { it.model.position == 1 } }
        // Reads only that card's views, so texts from neighbouring pages cannot satisfy the check.
        assertTrue(settleUntil { card()?.view?.let { texts(it).containsAll(listOf("4", "Cancel Transfer")) } == true })

        card()!!.requireView().requireViewById<Button>(R.id.tickets_btn_cancel_transfer).performClick()
        assertTrue(settleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        // The dialog's confirm is its own tickets_btn_okay view rather than an AlertDialog button.
        ShadowDialog.getLatestDialog().requireViewById<Button>(R.id.tickets_btn_okay).performClick()

        assertTrue(texts(activity).toString(), settleUntil {
            // The pager is set to position 1 on every poll because the screen can rebuild after
            // the cancel and move it.
            activity.findViewById<ViewPager2?>(R.id.tickets_vp_tickets)?.setCurrentItem(1, false)
            // Reads the whole activity, so Cancel Transfer must be absent from every card shown,
            // not only the second.
            texts(activity).contains("4") && "Cancel Transfer" !in texts(activity)
        })
    }
}
