package com.dranotix.authenticationsdk

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import com.belravel.nba.mobile.ComposeScreen
import com.dranotix.authenticationsdk.AuthTestSupport.find
import com.dranotix.authenticationsdk.AuthTestSupport.root
import com.dranotix.authenticationsdk.AuthTestSupport.settleUntil
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginScreen
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import java.net.HttpURLConnection
import java.net.URL
import androidx.test.core.app.ApplicationProvider

@RunWith(RobolectricTestRunner::class)
class ModernAccountsLoginTest {
    @Before
    fun start() { AuthTestSupport.startServer() }

    @After
    fun stop() = StandInServer.stop()

    @Test
    fun signsInOnTheLoginPageLinksHostAndFetchesMemberDetails() {
        val auth = AuthTestSupport.build("leafs-android")
        assertNull(runBlocking { auth.getToken(AuthSource.ARCHTICS) })
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        val controller = Robolectric.buildActivity(ModernAccountsLoginScreen::class.java, auth.getLoginIntent(launcher)).setup()
        val screen = controller.get()
        settleUntil { ComposeScreen.texts(root(screen)).contains("Sign In to Leafs") }

        assertTrue(ComposeScreen.tap(root(screen), "Sign In to Leafs"))
        settleUntil { find(root(screen), WebView::class.java) != null }
        val loginUrl = shadowOf(find(root(screen), WebView::class.java)!!).lastLoadedUrl
        assertTrue(loginUrl, loginUrl.contains("client_id=leafs.archtics"))

        // The browser's part: open the login page and follow its link back to the app.
        val page = URL(loginUrl).readText()
        val redirect = Regex("href=\"([^\"]+)\"").find(page)!!.groupValues[1]
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(redirect)))
        settleUntil { screen.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val tokens = shadowOf(screen).resultIntent.getParcelableExtra<AccessTokenData>("ACCESS_TOKEN_DATA")!!
        assertEquals(tokens.archticsAccessToken, runBlocking { auth.getToken(AuthSource.ARCHTICS) })
        assertEquals(tokens.hostAccessToken, runBlocking { auth.getToken(AuthSource.HOST) })
        assertNotNull(tokens.hostAccessToken)
        val member = runBlocking { auth.fetchUserDetails() } as Either.Data
        assertEquals("7.1234567.1", member.data.archticsMember?.memberId)
        assertEquals("HM-88231", member.data.hostMember?.memberId)
    }

    @Test
    fun logoutEndsTheSessionAndAnExpiredTokenCountsAsNone() {
        val auth = AuthTestSupport.build("leafs-android")
        val token = AuthTestSupport.signIn(auth)
        assertTrue(runBlocking { auth.fetchUserDetails() } is Either.Data)

        runBlocking { auth.logout(ApplicationProvider.getApplicationContext()) }
        assertNull(runBlocking { auth.getToken(AuthSource.HOST) })
        assertEquals(Either.Error(Error.NotLoggedIn), runBlocking { auth.fetchUserDetails() })
        // The server ended the session too: the old token no longer reads member details.
        val member = URL("http://127.0.0.1:8765/tickets-auth/member/host").openConnection() as HttpURLConnection
        member.setRequestProperty("Authorization", "Bearer $token")
        assertEquals(401, member.responseCode)

        auth.authRepository.saveAuthToken(auth.apiKey, AuthSource.HOST, AuthToken("stale", System.currentTimeMillis() - 1))
        assertNull(runBlocking { auth.getToken(AuthSource.HOST) })
    }
}
