/*
 * Tests the device verification that a rotating barcode requires, from the app's start to the
 * barcode screen. As in the device-binding test, the server runs for the whole class, because the
 * app's startup reads from it before the first test. One test passes the widget once, then reopens
 * the ticket to check the stored token is reused and no page is loaded. The other test feeds three
 * widget errors in turn and checks each one ends the screen canceled with its error type. The app
 * must then stay on the tickets view.
 */
package com.dranotix.authenticationsdk

import android.app.Activity
import com.dranotix.authenticationsdk.AuthTestSupport.until
import com.dranotix.tickets.event_tickets.EventTicketsView
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServer

/** The device verification a rotating barcode asks for, from the app's start. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class MFATest {
    companion object {
        /** The app's start loads the tickets configuration feed before a test runs: a server answers it from the first test on. */
        @BeforeClass
        @JvmStatic
        fun server() {
            AuthTestSupport.startServer()
        }

        @AfterClass
        @JvmStatic
        fun stop() = StandInServer.stop()
    }

    @Test
    fun verifiesTheDeviceOnceThenReusesTheVerifiedToken() {
        val (d, mfa) = AuthTestSupport.viewTicket("Leafs vs Bruins")
        val dvt = AuthTestSupport.passMfa(d, mfa)
        // passMfa answers the token read from the server; the screen's result must carry the same
        // value.
        assertEquals(Activity.RESULT_OK, shadowOf(mfa).resultCode)
        assertEquals(dvt, shadowOf(mfa).resultIntent.getStringExtra("DEVICE_VERIFIED_TOKEN"))
        d.until { d.current() !is EventTicketsView }
        // The barcode screen is matched by simple class name; the screen's text is the failure
        // message.
        assertTrue(d.screenText(), d.current().javaClass.simpleName == "TmxTicketAccessPagerView")

        // Back on the ticket: the server still accepts the stored token, so the widget is not shown again.
        d.current().finish()
        val again = AuthTestSupport.viewTicketAgain(d.settle())
        assertEquals(dvt, shadowOf(again).resultIntent.getStringExtra("DEVICE_VERIFIED_TOKEN"))
        // Null means this second screen never loaded the widget page at all.
        assertNull(shadowOf(again.findViewById<android.webkit.WebView>(R.id.mfa_webview)!!).lastLoadDataWithBaseURL)
        d.until { d.current() !is EventTicketsView }
        assertTrue(d.screenText(), d.current().javaClass.simpleName == "TmxTicketAccessPagerView")
    }

    @Test
    fun widgetErrorsEndTheScreenWithTheirTypeAndShowNoBarcode() {
        // var because mfa is replaced each round by the screen the next tap opens.
        var (d, mfa) = AuthTestSupport.viewTicket("Leafs vs Bruins")
        // Each pair is the data sent to onError and the type the screen must report; data that is
        // not JSON maps to Generic.
        for ((errorData, type) in listOf(
            """{"type":"MAX_ATTEMPTS_ERROR"}""" to MFAErrorType.MaxAttemptsError,
            """{"type":"UNAUTHORIZED_USER_ERROR"}""" to MFAErrorType.UnauthorizedUserError,
            "not json" to MFAErrorType.Generic
        )) {
            AuthTestSupport.mfaBridge(d, mfa, "onError=$errorData")
            d.until { mfa.isFinishing }
            AuthTestSupport.untilClosed(d, mfa)
            assertEquals(Activity.RESULT_CANCELED, shadowOf(mfa).resultCode)
            assertEquals(type, shadowOf(mfa).resultIntent.getSerializableExtra("MFA_ERROR"))
            assertTrue(d.screenText(), d.current() is EventTicketsView)
            // Registered before the tap so next[0] is the screen that tap opens.
            val next = AuthTestSupport.mfaScreens()
            d.tap("View Ticket").until { next.isNotEmpty() }
            mfa = next[0]
        }
    }
}
