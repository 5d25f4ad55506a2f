package com.belravel.integrations.ticketmaster

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.belravel.integrations.ticketmaster.activity.TicketmasterTicketsLauncherActivity
import com.belravel.nba.mobile.AppDriver
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthTestSupport
import com.dranotix.authenticationsdk.AuthTestSupport.until
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginScreen
import com.dranotix.tickets.TicketsTestSupport
import com.dranotix.tickets.eventlist.TmxEventListView
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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
        TicketsTestSupport.resetSingletons()
        val d = AppDriver.launch("yc://feature/TM_TICKETS")
        d.until { d.current() is ModernAccountsLoginScreen }
        val firstLogin = AuthTestSupport.signInOnLoginPage(d, "Sign In to Leafs")
        val launcher = d.current() as FragmentActivity
        assertTrue(launcher is TicketmasterTicketsLauncherActivity)
        d.until { d.screenText().contains("Leafs vs Bruins") }
        assertTrue(d.screenText(), d.screenText().contains("Leafs vs Bruins"))

        // The accounts server forgets the session's tokens, as when they expire.
        val auth = TicketsSDKSingleton.getTMAuthentication()!!
        for (source in listOf(AuthSource.ARCHTICS, AuthSource.HOST)) {
            val c = URL(StandInServer.get().baseUrl() + "tickets-auth/oauth/logout").openConnection() as HttpURLConnection
            c.requestMethod = "POST"
            c.setRequestProperty("Authorization", "Bearer " + runBlocking { auth.getToken(source) })
            assertEquals(200, c.responseCode)
        }
        fun lists(f: List<Fragment>): List<Fragment> = f + f.flatMap { lists(it.childFragmentManager.fragments) }
        lists(launcher.supportFragmentManager.fragments).filterIsInstance<TmxEventListView>().first().refreshEventList(true)

        d.until { ShadowDialog.getLatestDialog()?.isShowing == true }
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(alert.isShowing)
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        d.until { d.current() is ModernAccountsLoginScreen && d.current() !== firstLogin }
        assertTrue(d.current() is ModernAccountsLoginScreen)
    }
}
