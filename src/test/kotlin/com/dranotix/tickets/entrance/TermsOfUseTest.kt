package com.dranotix.tickets.entrance

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginScreen
import com.dranotix.authenticationsdk.AuthTestSupport
import com.dranotix.tickets.TicketsStart
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.TicketsTestSupport.settleUntil
import com.dranotix.tickets.TicketsTestSupport.texts
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class TermsOfUseTest {
    /**
     * Robolectric's latest dialog; it is null before any dialog shows, so callers use safe calls
     * on it.
     */
    private val dialog: Dialog? get() = ShadowDialog.getLatestDialog()

    @After
    fun stop() = StandInServer.stop()

    @Test
    fun aMemberWhoMustAcceptTheTermsOfUseReadsAndAcceptsThem() {
        openEventListOfAMemberWhoMustAcceptTheTerms()

        tapInDialog("Accept")

        assertTrue(settleUntil { dialog?.isShowing != true })
        // stored gives the bytes that reached the accept endpoint, read as a string, or null if
        // nothing was posted there.
        assertEquals("""{"version":"2030.1"}""", StandInServer.get().stored("/tickets/tmx/member/account/termsOfUse/accept.json")?.let { String(it) })
    }

    @Test
    fun decliningTheTermsOfUseEndsTheSessionAndOpensTheSignIn() {
        val (auth, activity) = openEventListOfAMemberWhoMustAcceptTheTerms()

        tapInDialog("Decline")

        // the finished event list is destroyed as Android does, and the sign-in it started opens over it
        TicketsStart.driver.settle()
        // settle runs the driver's pending work; after that the finished event list must be
        // destroyed.
        assertTrue(activity.isDestroyed)
        // Declining drops the Archtics token that the sign-in saved.
        assertNull(runBlocking { auth.getToken(AuthSource.ARCHTICS) })
        assertTrue(TicketsStart.driver.current() is ModernAccountsLoginScreen)
    }

    private fun tapInDialog(text: String) {
        // Unlike TicketsTestSupport.tap, this search ignores visibility and matches only a Button
        // with the exact label; a missing label throws.
        fun find(view: View): Button? = when {
            view is Button && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        find(dialog!!.window!!.decorView)!!.performClick()
    }

    /** The member service says this member has not accepted the current terms yet. */
    private fun openEventListOfAMemberWhoMustAcceptTheTerms(): Pair<TMAuthentication, Activity> {
        // A null event keeps eventList from waiting for list text that the dialog may cover. The
        // lambda runs while the sign-in screen shows, before the sign-in completes.
        val activity = TicketsStart.eventList(null) {
            // Signs in by password to get a bearer token for the member update; the regex pulls
            // accessToken out of the response text.
            val signIn = AuthTestSupport.post("oauth/password", """{"username":"jamie@example.com","password":"Gr3at-Save","clientId":"leafs.archtics"}""")
            val member = URL(StandInServer.get().baseUrl() + "tickets-auth/member/archtics").openConnection() as HttpURLConnection
            member.requestMethod = "PUT"
            member.doOutput = true
            member.setRequestProperty("Authorization", "Bearer " + Regex("\"accessToken\":\"([^\"]+)").find(signIn)!!.groupValues[1])
            member.outputStream.use { it.write("""{"memberId": "7.1234567.1", "firstName": "Jamie", "isTouAcceptanceRequired": true}""".toByteArray()) }
            check(member.responseCode == 200)
        }
        // Waits for a showing dialog whose text mentions the ticket terms of use, so the later
        // taps reach this dialog and not another one.
        assertTrue(settleUntil { dialog?.isShowing == true && texts(dialog!!.window!!.decorView).any { "ticket terms of use" in it } })
        return TicketsSDKSingleton.getTMAuthentication()!! to activity
    }
}
