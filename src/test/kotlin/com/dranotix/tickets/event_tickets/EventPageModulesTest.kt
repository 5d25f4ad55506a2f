/*
 * Tests the modules on the event tickets screen reached through TicketsStart.eventTickets. The
 * invoice and seat-upgrade buttons must start web views with the expected URLs. An order picker
 * that is open when the system recreates the screen must not survive the recreation. The server is
 * stopped after each test.
 */
package com.dranotix.tickets.event_tickets

import android.util.Base64
import android.view.View
import com.dranotix.tickets.R
import com.dranotix.tickets.TicketsStart
import com.dranotix.tickets.TicketsTestSupport
import com.dranotix.tickets.TicketsTestSupport.settleUntil
import com.dranotix.tickets.TicketsTestSupport.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class EventPageModulesTest {
    @After
    fun stop() = StandInServer.stop()

    @Test
    fun aHostEventsPageOpensItsInvoiceAndTheSeatUpgradesOfItsOrder() {
        val activity = TicketsStart.eventTickets("Leafs vs Canadiens")
        // Waits until both labels have loaded. On failure, the message lists every text on screen.
        assertTrue(texts(activity).toString(), settleUntil { texts(activity).containsAll(listOf("View Invoice", "Seat Upgrades")) })

        TicketsTestSupport.tap(activity, "View Invoice")
        // Each tap starts a web view activity, and the page address is read from its
        // "simple_webView_URL" extra. The !! fails the test if the extra is missing.
        val invoice = shadowOf(activity).nextStartedActivity.getStringExtra("simple_webView_URL")!!
        // The page reached through single sign-on travels Base64-encoded after "/sso?deeplink=",
        // so it is decoded before the check.
        val deeplink = String(Base64.decode(invoice.substringAfter("/sso?deeplink="), Base64.DEFAULT))
        assertTrue(invoice, invoice.startsWith("http://127.0.0.1:8765/tickets/am/Leafs/sso?deeplink="))
        assertTrue(deeplink, deeplink.startsWith("invoice?f_appview=true&f_appview_version=6&lang_code=en-us"))

        TicketsTestSupport.tap(activity, "Upgrade Seats")
        assertEquals("http://127.0.0.1:8765/tickets/account/manage/user/order/RU5DLU8tNzc/H2002/view?purchaseType=upgrade&f_appview=true&f_app=true",
            shadowOf(activity).nextStartedActivity.getStringExtra("simple_webView_URL"))
    }

    /** A module's order picker (the seat upgrades of several orders) that the system recreates has lost its caller, whose page it would never open, and closes. */
    @Test
    fun recreatedOrderPickerCloses() {
        val activity = TicketsStart.eventTickets("Leafs vs Canadiens")
        // A module built directly on the screen with two orders, so its first button opens the
        // order picker instead of acting on a single order.
        val module = ModuleBase(activity).apply {
            orders = listOf("O-1", "O-2").map { OrderData(Order(it, it, it, null), emptyList()) }
            setLeftClickListenerWithOrderSelector {}
        }
        module.requireViewById<View>(R.id.tickets_module_first_button).performClick()
        assertTrue(settleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })

        // Recreating the screen's controller mimics the system rebuilding the activity. The
        // recreated activity must end up with no SelectOrdersDialogView fragment.
        val recreated = TicketsStart.ticketsScreen.recreate().get()
        assertTrue(settleUntil { recreated.supportFragmentManager.findFragmentByTag("SelectOrdersDialogView") == null })
    }
}
