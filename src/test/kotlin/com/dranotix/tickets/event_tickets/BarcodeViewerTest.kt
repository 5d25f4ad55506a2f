/*
 * Follows View Ticket from an event's tickets screen into the barcode screen, and checks each
 * ticket's PDF417 content and seat texts, then the vouchers tab. The barcode activity is built
 * from the intent that the tap recorded, and barcodes() collects the content of every PDF417 view
 * under it.
 */
package com.dranotix.tickets.event_tickets

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.dranotix.presence.Pdf417View
import com.dranotix.tickets.TicketsStart
import com.dranotix.tickets.TicketsTestSupport
import com.dranotix.tickets.TicketsTestSupport.settleUntil
import com.dranotix.tickets.TicketsTestSupport.texts
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class BarcodeViewerTest {
    @After
    fun stop() = StandInServer.stop()

    @Test
    fun viewTicketShowsTheEntryBarcodeOfEachTicketAndTheVouchersInTheirTab() {
        val tickets = TicketsStart.eventTickets("Leafs vs Canadiens")
        assertTrue(settleUntil { texts(tickets).contains("View Ticket") })
        TicketsTestSupport.tap(tickets, "View Ticket")
        val intent = shadowOf(tickets).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val barcodes = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

        assertTrue(texts(barcodes).toString(), settleUntil {
            // Both tickets' barcodes must be present, and section 112, row 8, seat 3 and "1 of 2"
            // must show among the texts.
            barcodes(barcodes).containsAll(listOf("7700112080301", "7700112080401")) && texts(barcodes).containsAll(listOf("112", "8", "3", "1 of 2"))
        })
        TicketsTestSupport.tap(barcodes, "Vouchers")
        // The failure message lists the texts that show, and the voucher's code must also be among
        // the PDF417 contents.
        assertTrue(texts(barcodes).toString(), settleUntil { texts(barcodes).contains("Parking Lot 3") && "PK-300112" in barcodes(barcodes) })
    }

    private fun barcodes(activity: Activity): List<String> {
        // Unlike texts, this ignores visibility, so barcodes on pages that are off screen still
        // count; views whose content is null are dropped.
        fun find(view: View): List<String> = when (view) {
            is Pdf417View -> listOfNotNull(view.content)
            is ViewGroup -> (0 until view.childCount).flatMap { find(view.getChildAt(it)) }
            else -> emptyList()
        }
        return find(activity.window.decorView)
    }
}
