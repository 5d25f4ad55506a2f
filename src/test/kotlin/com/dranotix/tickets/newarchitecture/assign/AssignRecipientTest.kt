/*
 * Follows a pending assign from the event list's banner to its details screen and through
 * acceptance. The tap must start AssignActivity with the assign's id, the activity built from that
 * intent must show the seat and sender address, and accepting must finish it, toast the banner
 * text and drop the assign from the server's pending list. The started intent is rebuilt with
 * Robolectric because Robolectric records started activities rather than launching them.
 */
package com.dranotix.tickets.newarchitecture.assign

import com.belravel.nba.mobile.ComposeScreen
import com.dranotix.tickets.TicketsStart
import com.dranotix.tickets.TicketsTestSupport.settleUntil
import com.dranotix.tickets.newarchitecture.assign.app.AssignActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import standin.StandInServer
import java.net.URL

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class AssignRecipientTest {
    @After
    fun stop() = StandInServer.stop()

    @Test
    fun theBannerOpensThePendingAssignAndAcceptingItClearsIt() {
        val events = TicketsStart.eventList()
        val eventsRoot = events.window.decorView
        assertTrue(settleUntil { ComposeScreen.texts(eventsRoot).contains("2 tickets assigned to you") })

        assertTrue(ComposeScreen.tap(eventsRoot, "2 tickets assigned to you"))
        // nextStartedActivity removes the intent it returns, so it is kept in started the first
        // time it is non-null instead of being read twice.
        var started: android.content.Intent? = null
        assertTrue(settleUntil { shadowOf(events).nextStartedActivity?.also { started = it } != null })
        val intent = started!!
        assertEquals(AssignActivity::class.java.name, intent.component?.className)
        assertEquals("AS-5", intent.getStringExtra("assignId"))

        // setup takes the activity through create, start and resume, so its content is composed
        // before it is read.
        val details = Robolectric.buildActivity(AssignActivity::class.java, intent).setup().get()
        val root = details.window.decorView
        assertTrue(ComposeScreen.texts(root).toString(), settleUntil { ComposeScreen.texts(root).contains("Sec 101, Row 4, Seat 7") })
        assertTrue(ComposeScreen.texts(root).contains("jamie@example.com"))

        assertTrue(ComposeScreen.tap(root, "Accept ticket"))
        assertTrue(settleUntil { ShadowToast.getTextOfLatestToast() == "2 tickets assigned to you" })
        // Checked without polling: the activity must already be finishing by the time the toast is
        // seen.
        assertTrue(details.isFinishing)
        // Reads the pending list from the server over HTTP, so the check covers what the server
        // holds rather than what a screen shows.
        val pending = URL("http://127.0.0.1:8765/tickets/tmx/assigns/pending.json").readText()
        assertTrue(pending, !pending.contains("AS-5"))
    }
}
