package com.belravel.integrations.ticketmaster

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.belravel.common.android.bus.events.TMSSOLoginEvent
import com.belravel.common.android.bus.events.TMSSOLogoutEvent
import com.belravel.common.android.ui.IconButton
import com.belravel.common.android.util.RxBus
import com.belravel.common.android.util.YCUrl
import com.belravel.nba.mobile.ComposeScreen
import com.dranotix.authenticationsdk.AuthTestSupport
import com.dranotix.authenticationsdk.AuthTestSupport.find
import com.dranotix.authenticationsdk.AuthTestSupport.root
import com.dranotix.authenticationsdk.AuthTestSupport.settleUntil
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginScreen
import com.dranotix.tickets.eventlist.EventsContainerFragment
import com.dranotix.tickets.ticketssdk.PresenceSDK
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class PresenceLoginTest {
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @After
    fun stop() = StandInServer.stop()

    @Test
    fun signsInLinksToSsoShowsTheTicketsAndSignsOut() {
        AuthTestSupport.startServer()
        val logins = mutableListOf<TMSSOLoginEvent>()
        var logouts = 0
        RxBus.getInstance().register(TMSSOLoginEvent::class.java) { logins += it }
        RxBus.getInstance().register(TMSSOLogoutEvent::class.java) { logouts++ }

        val intent = TicketMasterPresUrlResolver().resolve(YCUrl("yc://feature/TM_PRESENCE?hostKey=leafs-android&teamDisplayName=Leafs&quickLogin=false"), app)
        val launcher = Robolectric.buildActivity(TicketMasterPresLauncherActivity::class.java, intent).setup().get()
        var loginIntent: Intent? = null
        settleUntil { shadowOf(launcher).peekNextStartedActivityForResult()?.also { loginIntent = it.intent } != null }
        assertEquals(ModernAccountsLoginScreen::class.java.name, loginIntent!!.component!!.className)

        val controller = Robolectric.buildActivity(ModernAccountsLoginScreen::class.java, loginIntent).setup()
        val screen = controller.get()
        settleUntil { ComposeScreen.texts(root(screen)).contains("Sign In to Leafs") }
        ComposeScreen.tap(root(screen), "Sign In to Leafs")
        settleUntil { find(root(screen), WebView::class.java) != null }
        val page = URL(shadowOf(find(root(screen), WebView::class.java)!!).lastLoadedUrl).readText()
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(Regex("href=\"([^\"]+)\"").find(page)!!.groupValues[1])))
        settleUntil { screen.isFinishing }
        val started = shadowOf(launcher).nextStartedActivityForResult
        shadowOf(launcher).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(screen).resultIntent)

        settleUntil { launcher.supportFragmentManager.fragments.any { it is EventsContainerFragment } }
        assertTrue(PresenceSDK.getPresenceSDK(app).isLoggedIn())
        assertTrue(logins.isNotEmpty())
        assertFalse(logins[0].isHost)
        assertFalse(launcher.isFinishing)

        val signOut = find(launcher.titlebar, IconButton::class.java)!!
        assertEquals(View.VISIBLE, signOut.visibility)
        signOut.performClick()
        settleUntil { logouts > 0 }
        assertEquals(1, logouts)
        assertFalse(PresenceSDK.getPresenceSDK(app).isLoggedIn())
        assertEquals(View.GONE, signOut.visibility)
    }
}
