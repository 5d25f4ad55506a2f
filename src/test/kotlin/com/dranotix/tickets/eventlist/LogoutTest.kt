/*
 * Checks that the title bar's sign-out item ends the session: the screen finishes, no token
 * remains for AuthSource.ARCHTICS and the cached event list file yields nothing. The after-step
 * clears TicketsSDKSingleton.logoutMenuItemCallback, a static that would otherwise carry this
 * test's callback into the next one.
 */
package com.dranotix.tickets.eventlist

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.tickets.TicketsStart
import com.dranotix.tickets.TicketsTestSupport.settleUntil
import com.dranotix.tickets.TmxConstants
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class LogoutTest {
    @After
    fun stop() {
        TicketsSDKSingleton.logoutMenuItemCallback = null
        StandInServer.stop()
    }

    @Test
    fun signOutOnTheTitleBarSignsOutForgetsTheEventsAndClosesTheScreen() {
        val activity = TicketsStart.eventList()
        // Taken before signing out, so the same authentication object is queried afterwards.
        val auth = TicketsSDKSingleton.getTMAuthentication()!!

        TicketsStart.driver.tap("Sign out")

        assertTrue(settleUntil { activity.isFinishing })
        // getToken suspends, so runBlocking waits for its answer; null means no token is kept for
        // that source.
        assertNull(runBlocking { auth.getToken(AuthSource.ARCHTICS) })
        // Reads under the same file name the event list uses; null means no cached list remains.
        assertNull(TmxListDataStorage(activity, TmxEventListResponseBody.TmEvent::class.java)
            .getLatestKnownDataFromLocalFile(TmxConstants.Events.EVENTLIST_SER_FILENAME))
    }
}
