package com.dranotix.authenticationsdk

import com.belravel.nba.mobile.AppDriver
import com.dranotix.authenticationsdk.AuthTestSupport.until
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginScreen
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import kotlinx.coroutines.runBlocking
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
import java.net.HttpURLConnection
import java.net.URL

/** The end of the tickets session, from the app's start. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class SessionEndTest {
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
     * Launches the tickets link, waits for the login screen, signs in, then waits until the screen
     * text holds the quoted event name. The driver that until gives back is returned, so callers
     * get it only once the event list shows.
     */
    private fun signedIn(): AppDriver {
        AuthTestSupport.appStarted()
        val d = AppDriver.launch("yc://feature/TM_TICKETS")
        d.until { d.current() is ModernAccountsLoginScreen }
        AuthTestSupport.signInOnLoginPage(d, "Sign In to Leafs")
        return d.until { d.screenText().contains("\"Leafs vs Bruins\"") }
    }

    @Test
    fun theLogoutMenuEndsTheSession() {
        val d = signedIn()
        val auth = TicketsSDKSingleton.getTMAuthentication()!!
        // The host token is kept before logout because the server check at the end presents this
        // same token.
        val token = runBlocking { auth.getToken(AuthSource.HOST) }
        assertTrue(runBlocking { auth.fetchUserDetails() } is Either.Data)

        shadowOf(d.current()).clickMenuItem(com.dranotix.tickets.R.id.action_logout)
        // The logout runs after the click returns, so the test polls until the host token reads
        // null before asserting.
        d.until { runBlocking { auth.getToken(AuthSource.HOST) } == null }
        assertNull(runBlocking { auth.getToken(AuthSource.HOST) })
        assertEquals(Either.Error(Error.NotLoggedIn), runBlocking { auth.fetchUserDetails() })
        // The server ended the session too (after the tokens were forgotten): the old token no longer reads member details.
        fun member() = (URL("http://127.0.0.1:8765/tickets-auth/member/host").openConnection() as HttpURLConnection)
            .apply { setRequestProperty("Authorization", "Bearer $token") }.responseCode
        // The server may end the session after the local tokens go, so member() is polled until it
        // answers 401.
        d.until { member() == 401 }
        assertEquals(401, member())
    }

    @Test
    fun anExpiredSessionAsksToSignInAgain() {
        signedIn()
        val auth = TicketsSDKSingleton.getTMAuthentication()!!
        for (source in AuthSource.values())
            // Every source gets a token whose expiry is one millisecond in the past; the next line
            // checks that getToken then gives null for the host.
            auth.authRepository.saveAuthToken(auth.apiKey, source, AuthToken("stale", System.currentTimeMillis() - 1))
        assertNull(runBlocking { auth.getToken(AuthSource.HOST) })

        val again = AppDriver.launch("yc://feature/TM_TICKETS")
        again.until { again.current() is ModernAccountsLoginScreen }
        // The screen text is the failure message, so a failure shows what opened instead of the
        // login screen.
        assertTrue(again.screenText(), again.current() is ModernAccountsLoginScreen)
    }
}
