/*
 * Covers the tickets integration end to end on the launched app: the configurations read from the
 * feed at start, sign-in through the modern accounts login screen into the event list, and the
 * title taken from the link. It also covers a configuration that signs in to SSO as well. Tokens
 * and member details are read back from the authentication object of TicketsSDKSingleton and
 * compared with what the login screen returned. The SSO test watches every activity created after
 * launch through lifecycle callbacks, because the SSO screen finishes on its own before the test
 * can see it as current.
 */
package com.belravel.integrations.ticketmaster

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.belravel.common.android.thirdparty.YinzThirdPartyIntegrationManager
import com.belravel.integrations.ticketmaster.activity.TicketmasterTicketsLauncherActivity
import com.belravel.integrations.ticketmaster.data.TMConfiguration
import com.belravel.nba.mobile.AppDriver
import com.belravel.nba.mobile.accounts.BelravelAccountManager
import com.belravel.nba.mobile.onboarding.TicketmasterPresSSOLoginActivity
import com.belravel.common.android.thirdparty.AuthenticationType
import com.dranotix.authenticationsdk.AccessTokenData
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthTestSupport
import com.dranotix.authenticationsdk.AuthTestSupport.until
import com.dranotix.authenticationsdk.Either
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginScreen
import com.dranotix.tickets.TicketsTestSupport
import com.dranotix.tickets.eventlist.EventsContainerFragment
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class TicketsIntegrationTest {
    @After
    fun stop() = StandInServer.stop()

    @Test
    fun loadsTheConfigurationsOfTheFeed() {
        // the app's start (LeafsApplication.onCreate) runs TMConfigManager.init on the feed and IgniteIntegration.initIgniteIntegration
        AppDriver.launch(null)
        val default = TMConfigManager.getInstance().getDefaultConfiguration()!!
        assertEquals("leafs-android", default.hostKeys.androidHostKey)
        // The hex literal is a Long in Kotlin because it exceeds Int.MAX_VALUE; toInt keeps its
        // low 32 bits, which match the Int colour returned.
        assertEquals(0xFF1E3765.toInt(), default.getBrandingColorInt())
        val uk = TMConfigManager.getInstance().getConfigForID("leafs-uk")!!
        assertEquals(TMConfiguration.TMDeploymentRegion.UK, uk.getDeploymentRegion())
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The leafs-uk configuration's branding colour must equal the app's team_primary colour
        // resource.
        assertEquals(ContextCompat.getColor(app, com.belravel.nba.mobileapp.R.color.team_primary), uk.getBrandingColorInt())
        // An id absent from the feed gives null.
        assertNull(TMConfigManager.getInstance().getConfigForID("none"))
    }

    /** The modern accounts sign-in of the tickets link, the member's details, the event list, and the SSO logout. */
    @Test
    fun signsInShowsTheEventListAndLogsOutWithSso() {
        val d = AppDriver.launch("yc://feature/TM_TICKETS")
        d.until { d.current() is ModernAccountsLoginScreen }
        assertTrue(d.screenText(), d.current() is ModernAccountsLoginScreen)
        // signInOnLoginPage returns the login screen, whose result intent carries the tokens read
        // below.
        val screen = AuthTestSupport.signInOnLoginPage(d, "Sign In to Leafs")

        val launcher = d.current() as FragmentActivity
        assertTrue(launcher is TicketmasterTicketsLauncherActivity)
        d.until { launcher.supportFragmentManager.fragments.any { it is EventsContainerFragment } }
        assertTrue(launcher.supportFragmentManager.fragments.any { it is EventsContainerFragment })
        val tokens = shadowOf(screen).resultIntent.getParcelableExtra<AccessTokenData>("ACCESS_TOKEN_DATA")!!
        val auth = TicketsSDKSingleton.getTMAuthentication()!!
        assertNotNull(tokens.hostAccessToken)
        // For both sources, the tokens held by the authentication object must match those the
        // login screen returned.
        assertEquals(tokens.archticsAccessToken, runBlocking { auth.getToken(AuthSource.ARCHTICS) })
        assertEquals(tokens.hostAccessToken, runBlocking { auth.getToken(AuthSource.HOST) })
        // The cast fails the test if fetchUserDetails returns anything but Either.Data.
        val member = runBlocking { auth.fetchUserDetails() } as Either.Data
        assertEquals("7.1234567.1", member.data.archticsMember?.memberId)
        assertEquals("HM-88231", member.data.hostMember?.memberId)

        YinzThirdPartyIntegrationManager.getInstance().notifySSOLogout()
        // Logout clears the tokens asynchronously, so the driver settles until the ARCHTICS token
        // is gone.
        d.until { runBlocking { auth.getToken(AuthSource.ARCHTICS) } == null }
        assertNull(runBlocking { auth.getToken(AuthSource.ARCHTICS) })
    }

    /** The tickets link's title shows on the tickets screen's title bar. */
    @Test
    fun theLinksTitleShowsOnTheTitleBar() {
        val d = AppDriver.launch("yc://feature/TM_TICKETS?title=My%20Tickets")
        d.until { d.current() is ModernAccountsLoginScreen }
        AuthTestSupport.signInOnLoginPage(d, "Sign In to Leafs")
        // screenText lists views as #id followed by the quoted text, so this checks that the %20
        // in the link was decoded into the title bar's text.
        assertTrue(d.screenText(), d.screenText().contains("#titlebar_title \"My Tickets\""))
    }

    /** A configuration that logs in to SSO hands the member's token to the SSO screen, which links it once and closes. */
    @Test
    fun ssoConfigurationLinksTheTokenToTheAccount() {
        // resetSingletons clears the SDK state that earlier tests left, so this configuration is
        // loaded again.
        TicketsTestSupport.resetSingletons()
        val created = mutableListOf<android.app.Activity>()
        val d = AppDriver.launch("yc://feature/TM_TICKETS?configId=leafs-uk")
        // The callbacks are registered after launch, so the list holds only activities created
        // from here on, not the one the launch itself opened.
        d.current().application.registerActivityLifecycleCallbacks(object : android.app.Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(a: android.app.Activity, b: android.os.Bundle?) { created += a }
            override fun onActivityStarted(a: android.app.Activity) = Unit
            override fun onActivityResumed(a: android.app.Activity) = Unit
            override fun onActivityPaused(a: android.app.Activity) = Unit
            override fun onActivityStopped(a: android.app.Activity) = Unit
            override fun onActivitySaveInstanceState(a: android.app.Activity, b: android.os.Bundle) = Unit
            override fun onActivityDestroyed(a: android.app.Activity) = Unit
        })
        d.until { d.current() is ModernAccountsLoginScreen }
        AuthTestSupport.signInOnLoginPage(d, "Sign In to Leafs UK")
        // Waits until the SSO screen has handled the token and is finishing.
        d.until { created.any { it is TicketmasterPresSSOLoginActivity && it.isFinishing } }
        val sso = created.single { it is TicketmasterPresSSOLoginActivity }
        assertTrue(sso.isFinishing)
        assertNotNull(sso.intent.getStringExtra(TicketmasterPresSSOLoginActivity.TM_SSO_TOKEN))
        assertTrue(BelravelAccountManager.isUserAuthenticated())
        assertTrue(BelravelAccountManager.getStoredAuthedUserAccounts(sso).contains(AuthenticationType.TICKETMASTER_ARCHTICS))
        // Apart from login screens, the SSO screen must be the only activity created, and only
        // once.
        assertEquals(listOf(sso), created.filter { it !is ModernAccountsLoginScreen })
    }
}
