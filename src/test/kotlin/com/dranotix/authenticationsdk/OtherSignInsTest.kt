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
import com.dranotix.authenticationsdk.internal.federated.presentation.FederatedLoginScreen
import com.dranotix.authenticationsdk.internal.sportxr.presentation.SportXRLoginScreen
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class OtherSignInsTest {
    @Before
    fun start() { AuthTestSupport.startServer() }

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

    private fun federatedScreen(auth: TMAuthentication): FederatedLoginScreen {
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        val screen = Robolectric.buildActivity(FederatedLoginScreen::class.java, auth.getLoginIntent(launcher)).setup().get()
        settleUntil { ComposeScreen.texts(root(screen)).contains("Sign In") }
        return screen
    }

    @Test
    fun federatedSignInWithEmailAndPassword() {
        val auth = AuthTestSupport.build("leafs-federated")
        val wrong = federatedScreen(auth)
        type(wrong, "email", "jamie@example.com")
        type(wrong, "password", "nope")
        assertTrue(ComposeScreen.tap(root(wrong), "Sign In"))
        settleUntil { ComposeScreen.texts(root(wrong)).contains("Email or password is not right.") }
        assertTrue(!wrong.isFinishing)

        val screen = federatedScreen(auth)
        type(screen, "email", "jamie@example.com")
        type(screen, "password", "Gr3at-Save")
        assertTrue(ComposeScreen.tap(root(screen), "Sign In"))
        settleUntil { screen.isFinishing }
        val tokens = shadowOf(screen).resultIntent.getParcelableExtra<AccessTokenData>("ACCESS_TOKEN_DATA")!!
        assertEquals(tokens.archticsAccessToken, runBlocking { auth.getToken(AuthSource.ARCHTICS) })
        assertEquals(tokens.hostAccessToken, runBlocking { auth.getToken(AuthSource.HOST) })
        assertNotNull(tokens.hostAccessToken)
    }

    @Test
    fun sportXRSignInThroughItsWebLogin() {
        val auth = AuthTestSupport.build("leafs-sportxr")
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        val controller = Robolectric.buildActivity(SportXRLoginScreen::class.java, auth.getLoginIntent(launcher)).setup()
        val screen = controller.get()
        settleUntil { ComposeScreen.texts(root(screen)).contains("Sign In to ") }
        assertTrue(ComposeScreen.tap(root(screen), "Sign In to "))
        settleUntil { find(root(screen), WebView::class.java) != null }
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
        controller.newIntent(shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity)
        settleUntil { screen.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val tokens = shadowOf(screen).resultIntent.getParcelableExtra<AccessTokenData>("ACCESS_TOKEN_DATA")!!
        assertEquals(tokens.archticsAccessToken, runBlocking { auth.getToken(AuthSource.ARCHTICS) })
        assertNotNull(tokens.archticsAccessToken)
    }
}
