/*
 * Follows a signed-in member through the portal's screens on a tall screen. Each test starts from
 * openPortal and stops the servers afterwards. Links that leave the app (dial, mail, browser,
 * video player, deep links) are checked by capturing the started intent with tapForIntent. Screens
 * inside the app are followed with the driver's tap and read with texts, and settle gives
 * network-backed screens time to load.
 */
package com.belvolio.membershipportal.ui

import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.belravel.nba.mobile.home.NBAHomeActivity
import com.belvolio.membershipportal.PortalTestSupport
import com.belvolio.membershipportal.PortalTestSupport.activity
import com.belvolio.membershipportal.PortalTestSupport.settle
import com.belvolio.membershipportal.PortalTestSupport.tapForIntent
import com.belvolio.membershipportal.PortalTestSupport.texts
import com.belvolio.membershipportal.R
import com.belvolio.membershipportal.ui.screens.video.VideoPlayerActivity
import com.belvolio.membershipportal.ui.screens.webview.WebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

/** The portal's screens, reached from the MLSE_MEMBERSHIPS link by a signed-in member the way they tap through them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h4000dp")
class PortalJourneyTest {
    @After fun tearDown() = PortalTestSupport.stopServers()

    @Test
    fun headerGreetsTheMemberByTheHourAndItsTicketsButtonOpensTheDeepLink() {
        val d = PortalTestSupport.openPortal()
        // Mirrors the header's hour ranges: 4 to 11 is morning, 12 to 16 is afternoon, and any
        // other hour is evening. At 17:30, for example, the expected greeting is "Good evening,".
        val greeting = when (Calendar.getInstance()[Calendar.HOUR_OF_DAY]) { in 4..11 -> "Good morning,"; in 12..16 -> "Good afternoon,"; else -> "Good evening," }
        assertTrue(texts(d).toString(), texts(d).containsAll(listOf(greeting, "Alex", "My Card")))
        val link = tapForIntent(d.activity, "Manage My Tickets")!!
        assertEquals("yc://feature/TICKETS", link.dataString)
        // The deep link must resolve, through the package manager's intent filters, to the app's
        // home activity, not merely carry the right data.
        assertEquals(NBAHomeActivity::class.java.name, d.activity.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
    }

    @Test
    fun repCardDialsAndMailsTheRepresentative() {
        val d = PortalTestSupport.openPortal()
        // The dial intent's data holds the digits without the spaces shown on the card.
        tapForIntent(d.activity, "416 555 0100")!!.let { assertEquals(Intent.ACTION_DIAL, it.action); assertEquals("tel:4165550100", it.dataString) }
        tapForIntent(d.activity, "jamie.rep@example.test")!!.let { assertEquals(Intent.ACTION_SENDTO, it.action); assertEquals("mailto:jamie.rep@example.test", it.dataString) }
    }

    @Test
    fun headerCardButtonOpensTheMembershipCardWithItsBalanceAndBarcode() {
        val d = PortalTestSupport.openPortal().tap("My Card")
        settle(2500)
        val texts = texts(d)
        assertTrue(texts.toString(), texts.containsAll(listOf("My Membership Card", "Free parking on game days", "\$125.50", "ID #1001", "ID #1002")))
        assertFalse("Platinum lounge access" in texts)
        val activity = d.activity
        // The card flips when the parent of its front layout is clicked. The back shows the card
        // number once the 1000 ms settle has passed.
        activity.findViewById<View>(R.id.membershipCard_clFront)!!.let { (it.parent as View).performClick() }
        settle(1000)
        assertTrue("6036284400112233" in texts(d))
        activity.findViewById<View>(R.id.membershipCard_ivBarcodeBackground)!!.performClick()
        val clipboard = activity.getSystemService(ClipboardManager::class.java)!!
        // Tapping the barcode copies that same number to the clipboard as the first item of the
        // clip.
        assertEquals("6036284400112233", clipboard.primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun callToActionOpensTheDiscountCodeWhichIsIssuedOnce() {
        val d = PortalTestSupport.openPortal().tap("Get your team shop discount")
        val activity = d.activity
        assertTrue(texts(d).toString(), "Save 20% at the team shop for 30 days." in texts(d))
        val generate = activity.findViewById<View>(R.id.discountCode_btGenerateCode)!!
        // Generate stays disabled until the terms box is checked.
        assertFalse(generate.isEnabled)
        activity.findViewById<CheckBox>(R.id.discountCode_cbTermsOfUse)!!.isChecked = true
        generate.performClick()
        settle(2500)
        assertTrue(activity.findViewById<View>(R.id.discountCode_successLayout)!!.isShown)

        // Popping the back stack returns to the home inside the same activity. Asking for the code
        // a second time then brings up a dialog instead of a second code.
        activity.supportFragmentManager.popBackStackImmediate()
        d.settle().tap("Get your team shop discount")
        activity.findViewById<CheckBox>(R.id.discountCode_cbTermsOfUse)!!.isChecked = true
        activity.findViewById<View>(R.id.discountCode_btGenerateCode)!!.performClick()
        settle(2500)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun carouselShowsFiveCardsAndViewMoreOpensTheWholeList() {
        val d = PortalTestSupport.openPortal()
        val carousel = d.activity.findViewById<RecyclerView>(R.id.carousel_list)!!
        // Six items: the five cards plus a View more item at position 5, which is scrolled to so
        // that it binds.
        assertEquals(6, carousel.adapter!!.itemCount)
        carousel.scrollToPosition(5)
        d.settle().tap("View more")
        assertTrue(texts(d).containsAll(listOf("Member Perks", "Chefs Table", "Team Shop", "Season Highlights", "Offer 1", "Offer 4")))
    }

    @Test
    fun linksRouteToTheirScreens() {
        val d = PortalTestSupport.openPortal()
        d.activity.findViewById<RecyclerView>(R.id.carousel_list)!!.scrollToPosition(5)
        d.settle().tap("View more")
        tapForIntent(d.activity, "Team Shop")!!.let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            // The outgoing link carries its analytics tag as a query parameter.
            assertEquals("https://shop.example.test/?analyticsTag=shop", it.dataString)
        }
        tapForIntent(d.activity, "Season Highlights")!!.let {
            assertEquals(VideoPlayerActivity::class.java.name, it.component!!.className)
            assertEquals("leafsVideo", it.getStringExtra("video_idz"))
        }
        assertEquals("leafsRestaurant", tapForIntent(d.activity, "Chefs Table")!!.getStringExtra("restaurant_id"))
        // Leaves the full list for the home, where the card button is.
        d.activity.supportFragmentManager.popBackStackImmediate()
        d.settle().tap("My Card")
        settle(2500)
        d.tap("Free parking on game days")
        // This web link opens in WebViewActivity, which the driver follows, instead of sending out
        // a browser intent.
        assertEquals(WebViewActivity::class.java, d.current().javaClass)
        assertEquals("https://parking.example.test/?analyticsTag=parking", d.current().intent.dataString)
    }

    @Test
    fun pageShowsItsRichTextAndOnlyTheEmbedsTheMemberMaySee() {
        val d = PortalTestSupport.openPortal().tap("Member Perks")
        val texts = texts(d)
        assertTrue(texts.containsAll(listOf("Perks for members", "Enjoy early entry to every home game.", "Free parking", "Member pricing")))
        // A bullet character starts each list item rendered from the rich text.
        assertTrue(texts.any { it.startsWith("\u2022") })
        assertFalse("Platinum night out" in texts)
    }

    @Test
    fun fourQuickTapsOnTheToolbarShowTheMemberDetails() {
        val toolbar = PortalTestSupport.openPortal().activity.findViewById<android.view.ViewGroup>(R.id.portal_toolbar)!!
        // The hidden button is the toolbar's last Button child. Three clicks show nothing new, and
        // the fourth opens the member-details dialog.
        val hidden = (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.last { it is android.widget.Button }
        val before = ShadowDialog.getLatestDialog()
        repeat(3) { hidden.performClick() }
        // assertSame compares dialog instances, so any new dialog after three clicks fails the
        // test.
        assertSame(before, ShadowDialog.getLatestDialog())
        hidden.performClick()
        val message = ShadowDialog.getLatestDialog().findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString()
        // The email appears masked, keeping only its first two characters and its ending. The
        // member IDs and the GOLD tier must appear too.
        assertTrue(message, message.contains("Email:fa********.com") && message.contains("\"1001\", \"1002\"") && message.contains("GOLD"))
    }

    @Test
    fun faqShowsItsQuestionsAndATapOpensTheAnswer() {
        val d = PortalTestSupport.openPortal().tap("Questions about your membership?")
        val texts = texts(d)
        assertTrue(texts.toString(), texts.containsAll(listOf("Membership FAQ", "Where do members park?", "Can I bring a guest?")))
        // An answer stays hidden until its question is tapped.
        assertFalse("Members park free in the Bay St garage on game days." in texts)
        d.tap("Where do members park?")
        assertTrue("Members park free in the Bay St garage on game days." in texts(d))
    }
}
