package com.belravel.integrations.ticketmaster

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import androidx.core.content.ContextCompat
import androidx.test.core.app.ApplicationProvider
import com.belravel.common.android.thirdparty.YinzThirdPartyIntegrationManager
import com.belravel.common.android.util.YCUrl
import com.belravel.integrations.ticketmaster.activity.TicketmasterTicketsLauncherActivity
import com.belravel.integrations.ticketmaster.data.TMConfiguration
import com.belravel.integrations.ticketmaster.resolver.TicketMasterTicketsUrlResolver
import com.belravel.nba.mobile.application.LeafsApplication
import com.belravel.nba.mobile.ComposeScreen
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthTestSupport
import com.dranotix.authenticationsdk.AuthTestSupport.find
import com.dranotix.authenticationsdk.AuthTestSupport.root
import com.dranotix.authenticationsdk.AuthTestSupport.settleUntil
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginScreen
import com.dranotix.tickets.eventlist.EventsContainerFragment
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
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
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class TicketsIntegrationTest {
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before
    fun start() {
        AuthTestSupport.startServer()
        // the app starts after the server: LeafsApplication.onCreate runs TMConfigManager.init and IgniteIntegration.initIgniteIntegration
        assertTrue(app is LeafsApplication)
    }

    @After
    fun stop() = StandInServer.stop()

    @Test
    fun loadsTheConfigurationsOfTheFeed() {
        val default = TMConfigManager.getInstance().getDefaultConfiguration()!!
        assertEquals("leafs-android", default.hostKeys.androidHostKey)
        assertEquals(0xFF1E3765.toInt(), default.getBrandingColorInt())
        val uk = TMConfigManager.getInstance().getConfigForID("leafs-uk")!!
        assertEquals(TMConfiguration.TMDeploymentRegion.UK, uk.getDeploymentRegion())
        assertEquals(ContextCompat.getColor(app, com.belravel.nba.mobileapp.R.color.team_primary), uk.getBrandingColorInt())
        assertNull(TMConfigManager.getInstance().getConfigForID("none"))
    }

    @Test
    fun signsInShowsTheEventListAndLogsOutWithSso() {
        val intent = TicketMasterTicketsUrlResolver().resolve(YCUrl("yc://feature/TM_TICKETS"), app)
        val launcher = Robolectric.buildActivity(TicketmasterTicketsLauncherActivity::class.java, intent).setup().get()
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
        val auth = TicketsSDKSingleton.getTMAuthentication()!!
        assertNotNull(runBlocking { auth.getToken(AuthSource.ARCHTICS) })

        YinzThirdPartyIntegrationManager.getInstance().notifySSOLogout()
        settleUntil { runBlocking { auth.getToken(AuthSource.ARCHTICS) } == null }
        assertNull(runBlocking { auth.getToken(AuthSource.ARCHTICS) })
    }
}
