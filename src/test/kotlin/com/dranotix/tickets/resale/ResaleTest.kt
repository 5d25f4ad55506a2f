/*
 * Checks that Sell on an event's tickets screen first asks which order to sell and then opens that
 * order's sale page. The chooser dialog must list the order with its ticket count. Picking it must
 * start TransferSellOrdersWebView, and both its PARAM_URL extra and its web view must carry the
 * same URL.
 */
package com.dranotix.tickets.resale

import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import com.dranotix.tickets.R
import com.dranotix.tickets.TicketsStart
import com.dranotix.tickets.TicketsTestSupport
import com.dranotix.tickets.TicketsTestSupport.settleUntil
import com.dranotix.tickets.TicketsTestSupport.texts
import com.dranotix.tickets.event_tickets.TransferSellOrdersWebView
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
class ResaleTest {
    @After
    fun stop() = StandInServer.stop()

    @Test
    fun sellOpensTheSalePageOfTheChosenOrder() {
        val activity = TicketsStart.eventTickets("Leafs vs Canadiens")
        assertTrue(texts(activity).toString(), settleUntil { texts(activity).containsAll(listOf("112", "Sell")) })

        TicketsTestSupport.tap(activity, "Sell")
        assertTrue(settleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The chooser's first row; its label puts the order id and its number of tickets in one
        // string.
        assertEquals("Order O-77 (2 tickets)", dialog.listView.adapter.getItem(0).toString())
        // Clicking row 0 through the list view runs the dialog's item listener as a touch on that
        // row would.
        dialog.listView.performItemClick(null, 0, 0)

        // The expected page address: the order's path segment followed by fixed query parameters
        // for app, consent, platform and language.
        val url = "http://127.0.0.1:8765/tickets/account/order/RU5DLU8tNzc/sell" +
            "?f_app=true&consent_categories=all&consent_vendors=all&client_platform=android&language=en-us"
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(TransferSellOrdersWebView::class.java.name, page.component?.className)
        assertEquals(url, page.getStringExtra(TransferSellOrdersWebView.PARAM_URL))
        // Building the recorded intent confirms that the web view loads exactly that URL, query
        // included.
        val web = Robolectric.buildActivity(TransferSellOrdersWebView::class.java, page).setup().get()
        assertEquals(url, shadowOf(web.requireViewById<WebView>(R.id.tickets_web_view)).lastLoadedUrl)
    }
}
