package com.belravel.integrations.ticketmaster

import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.belravel.common.android.bus.events.TMSSOLoginEvent
import com.belravel.common.android.bus.events.TMSSOLogoutEvent
import com.belravel.common.android.ui.IconButton
import com.belravel.common.android.util.RxBus
import com.dranotix.authenticationsdk.AuthTestSupport
import com.dranotix.authenticationsdk.AuthTestSupport.find
import com.dranotix.authenticationsdk.AuthTestSupport.settleUntil
import com.dranotix.authenticationsdk.AuthTestSupport.until
import com.belravel.nba.mobile.AppDriver
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginScreen
import com.dranotix.tickets.eventlist.EventsContainerFragment
import com.dranotix.tickets.ticketssdk.PresenceSDK
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class PresenceLoginTest {
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @After
    fun stop() = StandInServer.stop()

    @Test
    fun signsInLinksToSsoShowsTheTicketsAndSignsOut() {
        val logins = mutableListOf<TMSSOLoginEvent>()
        var logouts = 0
        RxBus.getInstance().register(TMSSOLoginEvent::class.java) { logins += it }
        RxBus.getInstance().register(TMSSOLogoutEvent::class.java) { logouts++ }

        val d = AppDriver.launch("yc://feature/TM_PRESENCE?hostKey=leafs-android&teamDisplayName=Leafs&quickLogin=false")
        d.until { d.current() is ModernAccountsLoginScreen }
        assertTrue(d.screenText(), d.current() is ModernAccountsLoginScreen)
        AuthTestSupport.signInOnLoginPage(d, null)
        val launcher = d.current() as TicketMasterPresLauncherActivity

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
