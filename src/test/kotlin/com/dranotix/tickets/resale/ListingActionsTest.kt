/*
 * Checks the two actions on a listed ticket's card. Edit Listing must start SimpleWebView with the
 * listing's edit page, and that page must be what its web view loads. Cancel Listing, after its
 * confirm dialog, must leave the card showing with neither action.
 */
package com.dranotix.tickets.resale

import android.webkit.WebView
import androidx.viewpager2.widget.ViewPager2
import com.dranotix.tickets.R
import com.dranotix.tickets.TicketsStart
import com.dranotix.tickets.TicketsTestSupport
import com.dranotix.tickets.TicketsTestSupport.settleUntil
import com.dranotix.tickets.TicketsTestSupport.texts
import com.dranotix.tickets.util.SimpleWebView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class ListingActionsTest {
    @After
    fun stop() = StandInServer.stop()

    @Test
    fun aListedTicketsCardEditsTheListingOrTakesItOffSale() {
        val activity = TicketsStart.eventTickets("Leafs vs Canadiens")
        // Moves the pager to the second card on every call before reading texts, so each poll
        // looks at that card even if the pager was rebuilt or reset; false skips the scroll
        // animation.
        val secondCard = {
            activity.findViewById<ViewPager2?>(R.id.tickets_vp_tickets)?.setCurrentItem(1, false)
            texts(activity)
        }
        // The text 4 and both listing actions must be on screen with the second card selected.
        assertTrue(texts(activity).toString(), settleUntil { secondCard().containsAll(listOf("4", "Edit Listing", "Cancel Listing")) })

        TicketsTestSupport.tap(activity, "Edit Listing")
        // The tap only records the intent, which is read here before the later tap can record
        // anything else.
        val page = shadowOf(activity).nextStartedActivity
        assertEquals("com.dranotix.tickets.util.SimpleWebView", page.component?.className)
        val url = "http://127.0.0.1:8765/tickets/account/listings/PO-31/edit?event_id=H2002"
        assertEquals(url, page.getStringExtra("simple_webView_URL"))
        // Building the recorded intent shows that the activity loads exactly the page passed in
        // its simple_webView_URL extra.
        val web = Robolectric.buildActivity(SimpleWebView::class.java, page).setup().get()
        assertEquals(url, shadowOf(web.requireViewById<WebView>(R.id.tickets_web_view)).lastLoadedUrl)

        TicketsTestSupport.tap(activity, "Cancel Listing")
        // The confirm dialog is an appcompat AlertDialog, and its positive button carries out the
        // cancel.
        assertTrue(settleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()

        // After cancelling, the second card keeps its 4 but offers neither listing action.
        assertTrue(texts(activity).toString(), settleUntil {
            secondCard().let { it.contains("4") && "Cancel Listing" !in it && "Edit Listing" !in it }
        })
    }
}
