package com.belvolio.membershipportal.ui

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.belvolio.membershipportal.MembershipPortal
import com.belvolio.membershipportal.PortalTestSupport
import com.belvolio.membershipportal.PortalTestSupport.nextStarted
import com.belvolio.membershipportal.PortalTestSupport.settle
import com.belvolio.membershipportal.PortalTestSupport.tap
import com.belvolio.membershipportal.R
import com.belvolio.membershipportal.domain.model.Team
import com.belvolio.membershipportal.ui.screens.webview.CustomWebView
import com.belvolio.membershipportal.ui.screens.webview.WebViewActivity
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.material.appbar.MaterialToolbar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h4000dp")
class VideoAndWebViewTest {
    @Before fun setUp() = PortalTestSupport.startServers()

    @After fun tearDown() = PortalTestSupport.stopServers()

    @Test
    fun aVideoCardPlaysItsVideo() {
        val home = PortalTestSupport.openPortal()
        tap(home, "View more".also { home.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.carousel_list)!!.scrollToPosition(5); settle() })
        tap(home, "Season Highlights")
        val intent = nextStarted(home)!!
        val player = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<AppCompatActivity>, intent).setup().get()
        settle(2000)
        val uri = player.findViewById<StyledPlayerView>(R.id.video_playerView)!!.player!!.currentMediaItem!!.localConfiguration!!.uri
        assertEquals("https://video.example.test/highlights.mp4", uri.toString())
    }

    @Test
    fun theWebViewLoadsThePageWithItsHeadersAndOffersCastingOnceThePageGivesAStream() {
        val host = PortalTestSupport.openPortal()
        MembershipPortal.openWebView(host, Team.LEAFS, "https://gametime.example.test/live", mapOf("DeviceID" to "device-1"), "Game Time", null)
        val intent = nextStarted(host)!!
        assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
        val web = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        settle()
        val view = shadowOf(web.findViewById<CustomWebView>(R.id.portal_webView)!!)
        assertEquals("https://gametime.example.test/live", view.lastLoadedUrl)
        assertEquals("device-1", view.lastAdditionalHttpHeaders["DeviceID"])
        assertEquals("Game Time", web.findViewById<MaterialToolbar>(R.id.portal_toolbar)!!.title)
        val cast = web.findViewById<View>(R.id.media_route_button)!!
        assertFalse(cast.visibility == View.VISIBLE)
        web.setupCasting("https://gametime.example.test/live.m3u8")
        settle()
        assertTrue(cast.visibility == View.VISIBLE)
    }
}
