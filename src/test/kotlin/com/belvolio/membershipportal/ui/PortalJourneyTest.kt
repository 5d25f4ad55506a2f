package com.belvolio.membershipportal.ui

import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.belvolio.membershipportal.PortalTestSupport
import com.belvolio.membershipportal.PortalTestSupport.nextStarted
import com.belvolio.membershipportal.PortalTestSupport.settle
import com.belvolio.membershipportal.PortalTestSupport.tap
import com.belvolio.membershipportal.PortalTestSupport.texts
import com.belvolio.membershipportal.R
import com.belvolio.membershipportal.ui.screens.video.VideoPlayerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The portal's screens, reached from the home screen the way a member taps through them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h4000dp")
class PortalJourneyTest {
    @Before fun setUp() = PortalTestSupport.startServers()

    @After fun tearDown() = PortalTestSupport.stopServers()

    @Test
    fun headerCardButtonOpensTheMembershipCardWithItsBalanceAndBarcode() {
        val activity = PortalTestSupport.openPortal()
        tap(activity, "My Card")
        settle(2500)
        val texts = texts(activity.window.decorView)
        println(texts)
        assertTrue(texts.containsAll(listOf("My Membership Card", "Free parking on game days", "\$125.50", "ID #1001", "ID #1002")))
        assertFalse("Platinum lounge access" in texts)
        activity.findViewById<View>(R.id.membershipCard_clFront)!!.let { (it.parent as View).performClick() }
        settle(1000)
        assertTrue("6036284400112233" in texts(activity.window.decorView))
        activity.findViewById<View>(R.id.membershipCard_ivBarcodeBackground)!!.performClick()
        val clipboard = activity.getSystemService(ClipboardManager::class.java)!!
        assertEquals("6036284400112233", clipboard.primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun headerTicketsButtonOpensTheDeepLinkAndTheRepCardDialsAndMails() {
        val activity = PortalTestSupport.openPortal()
        tap(activity, "Manage My Tickets")
        assertEquals("yc://feature/TICKETS", nextStarted(activity)!!.dataString)
        tap(activity, "416 555 0100")
        nextStarted(activity)!!.let { assertEquals(Intent.ACTION_DIAL, it.action); assertEquals("tel:4165550100", it.dataString) }
        tap(activity, "jamie.rep@example.test")
        nextStarted(activity)!!.let { assertEquals(Intent.ACTION_SENDTO, it.action); assertEquals("mailto:jamie.rep@example.test", it.dataString) }
    }

    @Test
    fun callToActionOpensTheDiscountCodeWhichIsIssuedOnce() {
        val activity = PortalTestSupport.openPortal()
        tap(activity, "Get your team shop discount")
        println(activity.supportFragmentManager.fragments.map { it::class.simpleName })
        println(texts(activity.window.decorView))
        assertTrue("Save 20% at the team shop for 30 days." in texts(activity.window.decorView))
        val generate = activity.findViewById<View>(R.id.discountCode_btGenerateCode)!!
        assertFalse(generate.isEnabled)
        activity.findViewById<CheckBox>(R.id.discountCode_cbTermsOfUse)!!.isChecked = true
        generate.performClick()
        settle(2500)
        println(texts(activity.window.decorView))
        assertTrue(activity.findViewById<View>(R.id.discountCode_successLayout)!!.isShown)

        activity.supportFragmentManager.popBackStackImmediate()
        settle()
        tap(activity, "Get your team shop discount")
        activity.findViewById<CheckBox>(R.id.discountCode_cbTermsOfUse)!!.isChecked = true
        activity.findViewById<View>(R.id.discountCode_btGenerateCode)!!.performClick()
        settle(2500)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun carouselShowsFiveCardsAndViewMoreOpensTheWholeList() {
        val activity = PortalTestSupport.openPortal()
        val carousel = activity.findViewById<RecyclerView>(R.id.carousel_list)!!
        assertEquals(6, carousel.adapter!!.itemCount)
        carousel.scrollToPosition(5)
        settle()
        tap(activity, "View more")
        val texts = texts(activity.window.decorView)
        assertTrue(texts.containsAll(listOf("Member Perks", "Chefs Table", "Team Shop", "Season Highlights", "Offer 1", "Offer 4")))
    }

    @Test
    fun carouselCardsRouteToTheirScreens() {
        val activity = PortalTestSupport.openPortal()
        activity.findViewById<RecyclerView>(R.id.carousel_list)!!.scrollToPosition(5)
        settle()
        tap(activity, "View more")
        tap(activity, "Team Shop")
        nextStarted(activity)!!.let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals("https://shop.example.test/?analyticsTag=shop", it.dataString)
        }
        tap(activity, "Season Highlights")
        nextStarted(activity)!!.let {
            assertEquals(VideoPlayerActivity::class.java.name, it.component!!.className)
            assertEquals("leafsVideo", it.getStringExtra("video_idz"))
        }
        tap(activity, "Chefs Table")
        assertEquals("leafsRestaurant", nextStarted(activity)!!.getStringExtra("restaurant_id"))
    }

    @Test
    fun pageShowsItsRichTextAndOnlyTheEmbedsTheMemberMaySee() {
        val activity = PortalTestSupport.openPortal()
        tap(activity, "Member Perks")
        val texts = texts(activity.window.decorView)
        println(texts)
        assertTrue(texts.containsAll(listOf("Perks for members", "Enjoy early entry to every home game.", "Free parking", "Member pricing")))
        assertTrue(texts.any { it.startsWith("\u2022") })
        assertFalse("Platinum night out" in texts)
    }

    @Test
    fun fourQuickTapsOnTheToolbarShowTheMemberDetails() {
        val activity = PortalTestSupport.openPortal()
        val toolbar = activity.findViewById<android.view.ViewGroup>(R.id.portal_toolbar)!!
        val hidden = (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.last { it is android.widget.Button }
        repeat(3) { hidden.performClick() }
        assertNull(ShadowDialog.getLatestDialog())
        hidden.performClick()
        val message = ShadowDialog.getLatestDialog().findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString()
        assertTrue(message, message.contains("Email:al********.test") && message.contains("\"1001\"") && message.contains("GOLD"))
    }

    @Test
    fun faqShowsItsQuestionsAndATapOpensTheAnswer() {
        val activity = PortalTestSupport.openPortal()
        tap(activity, "Questions about your membership?")
        val texts = texts(activity.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Membership FAQ", "Where do members park?", "Can I bring a guest?")))
        assertFalse("Members park free in the Bay St garage on game days." in texts)
        tap(activity, "Where do members park?")
        assertTrue("Members park free in the Bay St garage on game days." in texts(activity.window.decorView))
    }
}
