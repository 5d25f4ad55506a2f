/*
 * Checks device-key binding from the app's start, through the same ticket flow as the MFA tests.
 * Before each test, the key store provider is installed and every alias in it is deleted, so each
 * run starts with no bound key. The server is started once for the whole class, since the app's
 * startup reads from it before the first test begins. The single test binds a key by passing MFA,
 * reopens the ticket to show the stored key is reused, then deletes the key. The server refuses
 * the rebinding that follows with a device-limit dialog.
 */
package com.dranotix.authenticationsdk

import androidx.appcompat.app.AlertDialog
import com.dranotix.authenticationsdk.AuthTestSupport.until
import com.dranotix.tickets.event_tickets.EventTicketsView
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.AndroidKeyStoreStandIn
import standin.StandInServer
import java.security.KeyStore

/** "View Ticket" on a rotating barcode binds the device key, from the app's start. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class DeviceBindingTest {
    @Before
    fun start() {
        AndroidKeyStoreStandIn.install()
        // load(null) must precede aliases(); toList copies the enumeration first, so deleting
        // entries does not disturb the iteration.
        KeyStore.getInstance("AndroidKeyStore").apply { load(null) }.let { keys -> keys.aliases().toList().forEach(keys::deleteEntry) }
    }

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
    fun bindsTheDeviceKeyOnceAndAnswersTheBindingLimit() {
        val (d, mfa) = AuthTestSupport.viewTicket("Leafs vs Bruins")
        AuthTestSupport.passMfa(d, mfa)
        d.until { d.current() !is EventTicketsView }
        val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        // single() fails unless exactly one key was bound by the first verification.
        val alias = keyStore.aliases().toList().single()

        // The stored key is used again while the key store holds it: no second binding.
        d.current().finish()
        AuthTestSupport.viewTicketAgain(d.settle())
        d.until { d.current() !is EventTicketsView }
        assertEquals(listOf(alias), keyStore.aliases().toList())

        // With the private key gone, a new key must be bound, past the account's limit of one.
        keyStore.deleteEntry(alias)
        d.current().finish()
        AuthTestSupport.viewTicketAgain(d.settle())
        d.until { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The cast fails the test if the latest dialog is not an AlertDialog.
        val limit = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(limit.findViewById<android.widget.TextView>(android.R.id.message)!!.text.contains("most devices allowed"))
        // The refused binding leaves the app on the tickets view and stores no new key.
        assertTrue(d.current() is EventTicketsView)
        assertTrue(keyStore.aliases().toList().isEmpty())
    }
}
