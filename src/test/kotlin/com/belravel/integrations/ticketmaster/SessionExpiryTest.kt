/*
 * Opens the tickets event list through TicketsStart. It then ends both the ARCHTICS and HOST
 * sessions on the accounts server by posting each token to its logout endpoint, so the tokens the
 * app still holds are no longer accepted. A forced refresh of the event list must then show an
 * alert. Confirming that alert must start the modern accounts login screen for a result from the
 * launcher.
 */
package com.belravel.integrations.ticketmaster

import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.belravel.integrations.ticketmaster.activity.TicketmasterTicketsLauncherActivity
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginScreen
import com.dranotix.tickets.TicketsStart
import com.dranotix.tickets.TicketsTestSupport.settleUntil
import com.dranotix.tickets.eventlist.TmxEventListView
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class SessionExpiryTest {
    @After
    fun stop() = StandInServer.stop()

    /** The event list's refresh meets an expired session: the alert, then the sign-in again. */
    @Test
    fun anExpiredSessionShowsTheAlertAndAsksToSignInAgain() {
        val launcher = TicketsStart.eventList("Leafs vs Bruins")
        assertTrue(launcher is TicketmasterTicketsLauncherActivity)

        // The accounts server forgets the session's tokens, as when they expire.
        val auth = TicketsSDKSingleton.getTMAuthentication()!!
        for (source in listOf(AuthSource.ARCHTICS, AuthSource.HOST)) {
            val c = URL(StandInServer.get().baseUrl() + "tickets-auth/oauth/logout").openConnection() as HttpURLConnection
            c.requestMethod = "POST"
            // getToken suspends, so runBlocking fetches it on the test thread; the server must
            // answer 200 for each token it forgets.
            c.setRequestProperty("Authorization", "Bearer " + runBlocking { auth.getToken(source) })
            assertEquals(200, c.responseCode)
        }
        // Collects fragments at every depth, since the event list view can sit inside child
        // fragment managers.
        fun lists(f: List<Fragment>): List<Fragment> = f + f.flatMap { lists(it.childFragmentManager.fragments) }
        lists(launcher.supportFragmentManager.fragments).filterIsInstance<TmxEventListView>().first().refreshEventList(true)

        assertTrue(settleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        var login: Intent? = null
        // The login screen is started for a result, so the launcher's shadow records it there; the
        // also block keeps that intent while polling.
        assertTrue(settleUntil { shadowOf(launcher).nextStartedActivityForResult?.also { login = it.intent } != null })
        assertEquals(ModernAccountsLoginScreen::class.java.name, login!!.component?.className)
    }
}
