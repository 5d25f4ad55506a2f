/*
 * Drives the member's event list screen. One test checks the tab counts, which events are listed,
 * the stored member id and the Compose pending-assign banner. Another checks that accepting an
 * invite removes it once its transfer completes, and a third that a refresh right after loading
 * shows a wait message. View texts come from texts and Compose texts from ComposeScreen.texts.
 * After each test the main looper is drained before StandInServer stops, so work the screen still
 * has queued runs while the server answers.
 */
package com.dranotix.tickets.eventlist

import android.os.Looper
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belravel.nba.mobile.ComposeScreen
import com.dranotix.authenticationsdk.AuthTestSupport
import com.dranotix.tickets.TicketsStart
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
        val activity = TicketsStart.eventList()

        // The invites are asked for once the events have come, so their banner shows a moment after the list.
        assertTrue(texts(activity).toString(), settleUntil { texts(activity).containsAll(listOf("Leafs vs Canadiens", "Mitch sent you tickets")) })
        // Read once, after the invite banner has shown, so the checks below all see one snapshot
        // of the screen.
        val screen = texts(activity)
        assertTrue(screen.toString(), screen.containsAll(listOf("Upcoming (2)", "Past (1)", "Leafs vs Bruins", "Mitch sent you tickets")))
        // An absence check, so a list that showed every event the server holds would fail here.
        assertTrue(screen.toString(), "Leafs vs Senators" !in screen)
        // The signed-in member's id must be held by UserInfoManager once the list has loaded,
        // compared as the whole string.
        assertEquals("7.1234567.1", UserInfoManager.getInstance(activity).memberId)
        val root = activity.window.decorView
        // The banner is Compose content, so it is read through ComposeScreen.texts on the decor
        // view and polled separately from the list.
        assertTrue(settleUntil { ComposeScreen.texts(root).contains("2 tickets assigned to you") })
    }

    @Test
    fun anAcceptedInviteLeavesTheListOnceItsTransferCompletes() {
        val activity = TicketsStart.eventList()
        assertTrue(settleUntil { texts(activity).contains("Mitch sent you tickets") })

        // The wait above ensures the invite, and so its Accept text, is on screen before the tap.
        TicketsTestSupport.tap(activity, "Accept")

        // Passes only when the invite is gone and an event is still listed, so a list that emptied
        // entirely would fail.
        assertTrue(texts(activity).toString(), settleUntil {
            "Mitch sent you tickets" !in texts(activity) && texts(activity).contains("Leafs vs Canadiens")
        })
    }

    @Test
    fun pullingTheListDownSoonAfterItsUpdateSaysWhenThatWas() {
        val activity = TicketsStart.eventList()
        // setRefreshing does not call the refresh listener, so the private mListener field is read
        // by reflection and invoked directly, as a pull gesture would; the !! fails the test if no
        // SwipeRefreshLayout is in the tree.
        val list = AuthTestSupport.find(activity.window.decorView, SwipeRefreshLayout::class.java)!!
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(list) as SwipeRefreshLayout.OnRefreshListener).onRefresh()

        // The refresh comes right after the first load, so the expected answer is the message for
        // a pull made too soon after the last update.
        assertTrue(texts(activity).toString(), settleUntil { texts(activity).contains("Pull down again in a minute to refresh.") })
    }
}
