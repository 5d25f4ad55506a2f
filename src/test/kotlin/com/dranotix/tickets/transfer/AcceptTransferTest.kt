/*
 * Checks that tapping a transfer invite opens a dialog naming its event and venue, and that
 * accepting closes the dialog, removes the invite and leaves the event listed.
 */
package com.dranotix.tickets.transfer

import android.app.AlertDialog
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
class AcceptTransferTest {
    @After
    fun stop() = StandInServer.stop()

    @Test
    fun anInvitesDetailsShowItsEventAndAcceptTheTickets() {
        val activity = TicketsStart.eventList()
        assertTrue(settleUntil { texts(activity).contains("Mitch sent you tickets") })

        TicketsTestSupport.tap(activity, "Mitch sent you tickets")

        // as? yields null if the latest dialog is of another kind, so the polls below keep waiting
        // instead of throwing.
        val dialog = { ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog }
        // Gives no texts while the dialog is hidden, so a dismissed dialog cannot satisfy the
        // wait.
        val details = { dialog()?.takeIf { it.isShowing }?.let { texts(it.window!!.decorView) }.orEmpty() }
        // Event name and venue must appear within the same single text.
        assertTrue(details().toString(), settleUntil { details().any { "Leafs vs Bruins" in it && "Scotiabank Arena" in it } })
        // The platform constant has the same value as appcompat's positive button id, so it
        // selects that button on this dialog too.
        dialog()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        assertTrue(texts(activity).toString(), settleUntil {
            dialog()?.isShowing != true && "Mitch sent you tickets" !in texts(activity) && texts(activity).contains("Leafs vs Bruins")
        })
    }
}
