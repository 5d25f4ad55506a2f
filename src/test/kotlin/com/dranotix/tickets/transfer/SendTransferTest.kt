/*
 * Checks sending one seat to a recipient typed by hand. The test picks the seat in the transfer
 * dialog, moves on to recipient entry, fills name and address and sends. It passes when the dialog
 * is gone, the pager is back on the first card and that card offers Cancel Transfer.
 */
package com.dranotix.tickets.transfer

import android.widget.EditText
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
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class SendTransferTest {
    @After
    fun stop() = StandInServer.stop()

    @Test
    fun aSeatIsSentToTheRecipientEnteredByHand() {
        val activity = TicketsStart.eventTickets("Leafs vs Canadiens")
        // Waits for a card showing 3 with a Transfer action and no Cancel Transfer, so the seat
        // has not already been sent.
        assertTrue(settleUntil { texts(activity).containsAll(listOf("3", "Transfer")) && "Cancel Transfer" !in texts(activity) })

        TicketsTestSupport.tap(activity, "Transfer")
        // Finds the transfer dialog fragment by tag under the TicketView fragment and returns its
        // window's decor view, or null once it is dismissed; it is looked up again on each use
        // because the steps change the dialog's content.
        val dialog = { (activity.supportFragmentManager.fragments.first().childFragmentManager.findFragmentByTag("TicketView")
            ?.childFragmentManager?.findFragmentByTag("TmxTransferDialogView") as? TmxTransferDialogView)?.dialog?.window?.decorView }
        assertTrue(settleUntil { dialog()?.let { texts(it).contains("Sec 112, Row 8, Seat 3") } == true })
        // Selects the seat, then Next moves on to choosing a recipient.
        TicketsTestSupport.tap(dialog()!!, "Sec 112, Row 8, Seat 3")
        TicketsTestSupport.tap(dialog()!!, "Next")
        assertTrue(settleUntil { texts(dialog()!!).contains("Enter Recipient") })
        TicketsTestSupport.tap(dialog()!!, "Enter Recipient")
        assertTrue(settleUntil { dialog()!!.findViewById<EditText?>(R.id.tickets_send_first_name) != null })
        // The fields are set by id; setText fires the same text watchers that typing would.
        dialog()!!.requireViewById<EditText>(R.id.tickets_send_first_name).setText("William")
        dialog()!!.requireViewById<EditText>(R.id.tickets_send_last_name).setText("Nylander")
        dialog()!!.requireViewById<EditText>(R.id.tickets_send_mail_or_mobile).setText("willy@example.com")
        TicketsTestSupport.tap(dialog()!!, "Send Tickets")

        // Done only when the pager is on the first card, the dialog fragment is gone and the card
        // now offers Cancel Transfer.
        assertTrue(texts(activity).toString(), settleUntil {
            activity.findViewById<ViewPager2?>(R.id.tickets_vp_tickets)?.currentItem == 0 && dialog() == null &&
                texts(activity).containsAll(listOf("3", "Cancel Transfer"))
        })
    }
}
