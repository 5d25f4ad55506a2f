/*
 * Covers the federated and SportXR sign-ins, each reached through the tickets link with a
 * configuration id that selects its screen. After each test, the server is stopped. Each test
 * drives its sign-in screen to completion. It then reads the access tokens from the closed
 * screen's result intent and compares them with the tokens the SDK singleton reports for the same
 * sources. This shows the sign-in both returned the tokens and stored them.
 */
package com.dranotix.authenticationsdk

import android.app.Activity
import android.webkit.WebView
import com.belravel.nba.mobile.ComposeScreen
import com.dranotix.authenticationsdk.AuthTestSupport.find
import com.dranotix.authenticationsdk.AuthTestSupport.root
import com.dranotix.authenticationsdk.AuthTestSupport.until
import com.belravel.nba.mobile.AppDriver
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.authenticationsdk.internal.federated.presentation.FederatedLoginScreen
import com.dranotix.authenticationsdk.internal.sportxr.presentation.SportXRLoginScreen
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class OtherSignInsTest {
    @After
    fun stop() = StandInServer.stop()

    /** The tickets link of a configuration whose sign-in is [screen]'s, opened from the app's start. */
    private fun open(configId: String, screen: Class<out Activity>): AppDriver {
        // The configId query parameter selects which sign-in screen the tickets link opens.
        val d = AppDriver.launch("yc://feature/TM_TICKETS?configId=$configId")
        d.until { screen.isInstance(d.current()) }
        // until returns on timeout without failing, so the screen type is asserted here, with the
        // screen text as the message.
        assertTrue(d.screenText(), screen.isInstance(d.current()))
        return d
    }

    @Test
    fun federatedSignInWithEmailAndPassword() {
        val d = open("leafs-federated", FederatedLoginScreen::class.java)
        val screen = d.current()
        d.until { ComposeScreen.texts(root(screen)).contains("Sign In") }
        // The first attempt uses a wrong password so the error text can be checked before the
        // right one.
        d.type("email", "jamie@example.com").type("password", "nope").tap("Sign In")
        d.until { ComposeScreen.texts(root(screen)).contains("Email or password is not right.") }
        assertTrue(ComposeScreen.texts(root(screen)).contains("Email or password is not right."))
        // A failed sign-in leaves the screen open for another attempt.
        assertTrue(!screen.isFinishing)

        d.type("password", "Gr3at-Save").tap("Sign In")
        AuthTestSupport.untilClosed(d, screen)
        // !! fails the test if the result has no token data.
        val tokens = shadowOf(screen).resultIntent.getParcelableExtra<AccessTokenData>("ACCESS_TOKEN_DATA")!!
        val auth = TicketsSDKSingleton.getTMAuthentication()!!
        // The returned tokens must equal what the SDK hands out, so the sign-in also stored them.
        assertEquals(tokens.archticsAccessToken, runBlocking { auth.getToken(AuthSource.ARCHTICS) })
        assertEquals(tokens.hostAccessToken, runBlocking { auth.getToken(AuthSource.HOST) })
        // Without this, two null tokens would pass the equality above.
        assertNotNull(tokens.hostAccessToken)
    }

    @Test
    fun sportXRSignInThroughItsWebLogin() {
        val d = open("leafs-sportxr", SportXRLoginScreen::class.java)
        val screen = d.current()
        d.until { ComposeScreen.texts(root(screen)).contains("Sign In to Leafs") }
        // the pre-screen names the team the app gave the sign-in (LOGIN_CLIENT_NAME)
        assertTrue(ComposeScreen.texts(root(screen)).contains("Use your Leafs account to see and manage your tickets."))
        d.tap("Sign In to Leafs").until { find(root(screen), WebView::class.java) != null }
        // the web client catches the login page's redirect and hands it back to the (singleTop) screen with the state it sent
        d.follow("Continue")
        AuthTestSupport.untilClosed(d, screen)

        // RESULT_OK is checked before the tokens, so a canceled sign-in fails here first.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val tokens = shadowOf(screen).resultIntent.getParcelableExtra<AccessTokenData>("ACCESS_TOKEN_DATA")!!
        assertEquals(tokens.archticsAccessToken, runBlocking { TicketsSDKSingleton.getTMAuthentication()!!.getToken(AuthSource.ARCHTICS) })
        // Guards the equality above against both sides being null.
        assertNotNull(tokens.archticsAccessToken)
    }
}
