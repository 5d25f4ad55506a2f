package com.dranotix.authenticationsdk

import android.app.Activity
import android.app.Application
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import com.belravel.nba.mobile.ComposeScreen
import com.dranotix.authenticationsdk.AuthTestSupport.find
import com.dranotix.authenticationsdk.AuthTestSupport.root
import com.dranotix.authenticationsdk.AuthTestSupport.settleUntil
import com.dranotix.authenticationsdk.AuthTestSupport.until
import com.belravel.nba.mobile.AppDriver
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import androidx.test.platform.app.InstrumentationRegistry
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
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class OtherSignInsTest {
    @After
    fun stop() = StandInServer.stop()

    private fun nodes(v: View, out: MutableList<SemanticsNode> = mutableListOf()): List<SemanticsNode> {
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        if (v is ViewRootForTest) walk(v.semanticsOwner.unmergedRootSemanticsNode)
        if (v is ViewGroup) for (i in 0 until v.childCount) nodes(v.getChildAt(i), out)
        return out
    }

    private fun type(activity: Activity, tag: String, text: String) {
        nodes(root(activity)).first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
            .config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        settleUntil { true }
    }

    /** The tickets link of a configuration whose sign-in is [screen]'s, opened from the app's start. */
    private fun open(configId: String, screen: Class<out Activity>): AppDriver {
        val d = AppDriver.launch("yc://feature/TM_TICKETS?configId=$configId")
        d.until { screen.isInstance(d.current()) }
        assertTrue(d.screenText(), screen.isInstance(d.current()))
        return d
    }

    @Test
    fun federatedSignInWithEmailAndPassword() {
        val d = open("leafs-federated", FederatedLoginScreen::class.java)
        val screen = d.current()
        d.until { ComposeScreen.texts(root(screen)).contains("Sign In") }
        type(screen, "email", "jamie@example.com")
        type(screen, "password", "nope")
        assertTrue(ComposeScreen.tap(root(screen), "Sign In"))
        d.until { ComposeScreen.texts(root(screen)).contains("Email or password is not right.") }
        assertTrue(ComposeScreen.texts(root(screen)).contains("Email or password is not right."))
        assertTrue(!screen.isFinishing)

        type(screen, "password", "Gr3at-Save")
        assertTrue(ComposeScreen.tap(root(screen), "Sign In"))
        d.until { screen.isFinishing }
        AuthTestSupport.deliverResult(d, screen)
        val tokens = shadowOf(screen).resultIntent.getParcelableExtra<AccessTokenData>("ACCESS_TOKEN_DATA")!!
        val auth = TicketsSDKSingleton.getTMAuthentication()!!
        assertEquals(tokens.archticsAccessToken, runBlocking { auth.getToken(AuthSource.ARCHTICS) })
        assertEquals(tokens.hostAccessToken, runBlocking { auth.getToken(AuthSource.HOST) })
        assertNotNull(tokens.hostAccessToken)
    }

    @Test
    fun sportXRSignInThroughItsWebLogin() {
        val d = open("leafs-sportxr", SportXRLoginScreen::class.java)
        val screen = d.current()
        d.until { ComposeScreen.texts(root(screen)).contains("Sign In to Leafs") }
        // the pre-screen names the team the app gave the sign-in (LOGIN_CLIENT_NAME)
        assertTrue(ComposeScreen.texts(root(screen)).contains("Use your Leafs account to see and manage your tickets."))
        assertTrue(ComposeScreen.tap(root(screen), "Sign In to Leafs"))
        d.until { find(root(screen), WebView::class.java) != null }
        val webView = find(root(screen), WebView::class.java)!!
        val page = URL(shadowOf(webView).lastLoadedUrl).readText()
        val redirect = Uri.parse(Regex("href=\"([^\"]+)\"").find(page)!!.groupValues[1])

        // The web client catches the redirect and hands it back to the screen with the state it sent.
        val request = object : WebResourceRequest {
            override fun getUrl() = redirect
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request))
        // the screen is singleTop: its redirect reaches the open screen
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(screen, shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity)
        d.until { screen.isFinishing }
        AuthTestSupport.deliverResult(d, screen)

        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val tokens = shadowOf(screen).resultIntent.getParcelableExtra<AccessTokenData>("ACCESS_TOKEN_DATA")!!
        assertEquals(tokens.archticsAccessToken, runBlocking { TicketsSDKSingleton.getTMAuthentication()!!.getToken(AuthSource.ARCHTICS) })
        assertNotNull(tokens.archticsAccessToken)
    }
}
