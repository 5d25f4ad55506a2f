/*
 * Checks two ways the portal hands off to media. A carousel video card must open the video player
 * on its stream, and the game-time link must open the web view with its request headers and a cast
 * button. The second test launches the link directly, not through openPortal, so no one signs in
 * and the ticket header carries the guest value.
 */
package com.belvolio.membershipportal.ui

import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belravel.nba.mobile.application.NBAMobileApplication
import com.belvolio.membershipportal.PortalTestSupport
import com.belvolio.membershipportal.PortalTestSupport.activity
import com.belvolio.membershipportal.R
import com.belvolio.membershipportal.ui.screens.video.VideoPlayerActivity
import com.belvolio.membershipportal.ui.screens.webview.CustomWebView
import com.belvolio.membershipportal.ui.screens.webview.WebViewActivity
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.material.appbar.MaterialToolbar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h4000dp")
class VideoAndWebViewTest {
    @After fun tearDown() = PortalTestSupport.stopServers()

    @Test
    fun aVideoCardPlaysItsVideo() {
        val d = PortalTestSupport.openPortal()
        d.activity.findViewById<RecyclerView>(R.id.carousel_list)!!.scrollToPosition(5)
        d.settle().tap("View more").tap("Season Highlights")
        assertEquals(VideoPlayerActivity::class.java, d.current().javaClass)
        // The URI of the player's current media item is the stream that the card opened.
        val uri = d.activity.findViewById<StyledPlayerView>(R.id.video_playerView)!!.player!!.currentMediaItem!!.localConfiguration!!.uri
        assertEquals("https://video.example.test/highlights.mp4", uri.toString())
    }

    /** The game-time link: the page with the DeviceID header and the ticket header (a guest's), casting once the page gives a stream. */
    @Test
    fun theGameTimeLinkOpensTheWebViewWithItsHeadersAndCastsThePagesStream() {
        // The query gives the title, the ID type, passing the ID by header and the header's name.
        // The page URL is encoded so that its own characters stay inside one parameter.
        val d = PortalTestSupport.launch("yc://feature/MLSE_GAMETIME?url=" + Uri.encode("https://gametime.example.test/live") +
                "&title=Game%20Time&IDType=yinzcamticket&passingMethod=header&header=X-Ticket")
        assertEquals(d.screenText(), WebViewActivity::class.java, d.current().javaClass)
        val web = d.current() as WebViewActivity
        val view = shadowOf(web.findViewById<CustomWebView>(R.id.portal_webView)!!)
        assertEquals("https://gametime.example.test/live", view.lastLoadedUrl)
        // DeviceID must equal the application's installID, and X-Ticket holds "guest" because no
        // one signed in.
        assertEquals((web.application as NBAMobileApplication).installID, view.lastAdditionalHttpHeaders["DeviceID"])
        assertEquals("guest", view.lastAdditionalHttpHeaders["X-Ticket"])
        assertEquals("Game Time", web.findViewById<MaterialToolbar>(R.id.portal_toolbar)!!.title)
        val cast = web.findViewById<View>(R.id.media_route_button)!!
        // The cast button stays hidden until the page's call through d.js names a stream, and then
        // it must be visible.
        assertFalse(cast.visibility == View.VISIBLE)
        d.js("androidNative.setupCasting=https://gametime.example.test/live.m3u8")
        assertTrue(cast.visibility == View.VISIBLE)
    }
}
