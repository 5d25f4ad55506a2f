package com.dranotix.tickets.eventlist

import android.os.Looper
import com.belravel.nba.mobile.ComposeScreen
import com.dranotix.tickets.TicketsTestSupport
import com.dranotix.tickets.TicketsTestSupport.settleUntil
import com.dranotix.tickets.TicketsTestSupport.texts
import com.dranotix.tickets.login.UserInfoManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class EventListTest {
    @After
    fun stop() {
        shadowOf(Looper.getMainLooper()).idle()
        StandInServer.stop()
    }

    @Test
    fun showsTheMembersEventsByTabWithInvitesAndThePendingAssignBanner() {
        TicketsTestSupport.signIn()
        val activity = TicketsTestSupport.host(EventsContainerFragment.newInstance())

        // The invites are asked for once the events have come, so their banner shows a moment after the list.
        assertTrue(texts(activity).toString(), settleUntil { texts(activity).containsAll(listOf("Leafs vs Canadiens", "Mitch sent you tickets")) })
        val screen = texts(activity)
        assertTrue(screen.toString(), screen.containsAll(listOf("Upcoming (2)", "Past (1)", "Leafs vs Bruins", "Mitch sent you tickets")))
        assertTrue(screen.toString(), "Leafs vs Senators" !in screen)
        assertEquals("7.1234567.1", UserInfoManager.getInstance(activity).memberId)
        val root = activity.window.decorView
        assertTrue(settleUntil { ComposeScreen.texts(root).contains("2 tickets assigned to you") })
    }

    @Test
    fun anAcceptedInviteLeavesTheListOnceItsTransferCompletes() {
        TicketsTestSupport.signIn()
        val activity = TicketsTestSupport.host(EventsContainerFragment.newInstance())
        assertTrue(settleUntil { texts(activity).contains("Mitch sent you tickets") })

        TicketsTestSupport.tap(activity, "Accept")

        assertTrue(texts(activity).toString(), settleUntil {
            "Mitch sent you tickets" !in texts(activity) && texts(activity).contains("Leafs vs Canadiens")
        })
    }
}
