/*
 * Tests the entry barcode three ways: a full run from the app's start through device verification
 * to the ticket's rotating PDF417 code, direct setToken calls on an EntryView for each kind of
 * token, and the TOTP generator. One server serves the whole class. A rotating code is read back
 * by Base64-decoding the barcode content and parsing it as a PBRetPayload. Its secure token, TOTP
 * and device key binding are then compared with secureToken and eventKeyHex.
 */
package com.dranotix.presence

import android.app.Activity
import android.os.Looper
import android.view.View
import com.dranotix.authenticationsdk.AuthTestSupport
import com.dranotix.authenticationsdk.AuthTestSupport.until
import com.dranotix.presence.protobuf.PBRetPayload
import com.dranotix.tickets.event_tickets.EventTicketsView
import com.dranotix.presence.totp.TOTP
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServer
import java.time.Duration
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
class SecureEntryTest {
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

    /**
     * The entry token that both barcode tests expect to find in the parsed payload.
     */
    private val secureToken = "entry-token-A1001-1".toByteArray()
    /**
     * The event's TOTP key in hex. It is turned into bytes two digits at a time to recompute the
     * code, and it is passed as "ek" in the hand-made token.
     */
    private val eventKeyHex = "3132333435363738393031323334353637383930"

    /**
     * Builds a fully set-up blank Activity and makes a new EntryView its content, so the view is
     * attached and its child ids resolve.
     */
    private fun entryView(): EntryView {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        return EntryView(activity).also { activity.setContentView(it) }
    }

    /**
     * setToken takes tokens in this form: the JSON encoded as URL-safe Base64 without padding.
     */
    private fun token(json: String) = Base64.getUrlEncoder().withoutPadding().encodeToString(json.toByteArray())

    /**
     * Polls up to 400 times. Each round advances the main looper by 20 ms and then sleeps 25 ms of
     * real time, so background threads can progress. It returns the content as soon as it is set;
     * otherwise the test fails.
     */
    private fun awaitBarcode(view: EntryView): String {
        val pdf417 = view.findViewById<Pdf417View>(R.id.pdf417View)!!
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            pdf417.content?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("no barcode shown")
    }

    /** From the app's start: "View Ticket" on a rotating barcode, past the device verification and binding. */
    @Test
    @Config(qualifiers = "h1200dp")
    fun viewTicketShowsTheRotatingEntryTokenWithTheDeviceKeyBinding() {
        // viewTicket drives the app to the event's ticket and returns the driver with its pending
        // verification, which passMfa completes.
        val (d, mfa) = AuthTestSupport.viewTicket("Leafs vs Bruins")
        AuthTestSupport.passMfa(d, mfa)
        // Wait until the screen has moved past the event tickets list before searching the new
        // screen for the barcode.
        d.until { d.current() !is EventTicketsView }
        val pdf417 = AuthTestSupport.find(AuthTestSupport.root(d.current()), Pdf417View::class.java)!!
        d.until { pdf417.content != null }

        val payload = PBRetPayload.parseFrom(Base64.getDecoder().decode(pdf417.content))
        assertArrayEquals(secureToken, payload.secureToken.toByteArray())
        val totp = payload.metadata.totp
        // The expected code is recomputed from the key bytes and the payload's own timestamp with
        // the flag off, then compared as an Int with eventTotp.
        assertEquals(TOTP(eventKeyHex.chunked(2).map { it.toInt(16).toByte() }.toByteArray()).generate(totp.timestamp.toLong(), false).toInt(), totp.eventTotp)
        // The ticket's token carries the bound device key and the server's signature of it.
        val binding = payload.metadata.deviceKeyBinding
        assertArrayEquals(ByteArray(32) { (it + 1).toByte() }, binding.devicePublicKey.toByteArray())
        assertArrayEquals(byteArrayOf(9, 9, 9, 9), binding.devicePublicKeySignature.toByteArray())
    }

    @Test
    fun tokensWithoutDeviceKeysOrRotationShowPlainCodes() {
        val view = entryView()
        val b64 = Base64.getEncoder()
        // A rotating token with no device key: the default entry token, without a device signature.
        view.setToken(token("""{"rt":"${b64.encodeToString(secureToken)}","ek":"$eventKeyHex"}"""))
        val payload = PBRetPayload.parseFrom(Base64.getDecoder().decode(awaitBarcode(view)))
        assertArrayEquals(secureToken, payload.secureToken.toByteArray())
        // Without a device key the binding's assertion signature stays empty.
        assertTrue(payload.metadata.deviceKeyBinding.assertion.signature.isEmpty)

        // A "b" token is shown as its plain value. The content is checked right away, with no
        // waiting.
        view.setToken(token("""{"b":"0123456789012"}"""))
        assertEquals("0123456789012", view.findViewById<Pdf417View>(R.id.pdf417View)!!.content)

        // A third-party token is shown as a QR code with the token as its content.
        view.setToken("THIRD-PARTY-77", isThirdParty = true)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.qrImageView)!!.visibility)
        assertEquals("THIRD-PARTY-77", view.findViewById<QrCodeView>(R.id.qrImageView)!!.content)

        // A null token with error text shows the error layout and hides the PDF417 code.
        view.setToken(null, errorText = "No ticket")
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.errorLinearLayout)!!.visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.pdf417View)!!.visibility)
    }

    @Test
    fun totpFollowsRfc6238() {
        val totp = TOTP("12345678901234567890".toByteArray())
        assertEquals(287082L, totp.generate(59, false))
        assertEquals(81804L, totp.generate(1111111109, false))
        assertEquals(5924L, totp.generate(1234567890, false))
        // With the flag set, 59_000 gives the same code as 59 does without it, so the flag makes
        // the time count in milliseconds.
        assertEquals(287082L, totp.generate(59_000, true))
    }
}
