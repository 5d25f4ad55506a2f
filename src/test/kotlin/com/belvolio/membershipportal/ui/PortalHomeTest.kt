package com.belvolio.membershipportal.ui

import com.belvolio.membershipportal.PortalTestSupport
import com.belvolio.membershipportal.R
import com.google.android.material.appbar.MaterialToolbar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h4000dp")
class PortalHomeTest {
    @Before fun setUp() = PortalTestSupport.startServers()

    @After fun tearDown() = PortalTestSupport.stopServers()

    @Test
    fun homeShowsTheTeamThemeAndTheSectionsTheMemberMaySee() {
        val activity = PortalTestSupport.openPortal()
        val toolbar = activity.findViewById<MaterialToolbar>(R.id.portal_toolbar)!!
        assertEquals("Leafs Membership Central", toolbar.title)
        val texts = PortalTestSupport.texts(activity.window.decorView)
        println(texts)
        assertTrue(texts.containsAll(listOf("Alex", "Jamie Rep", "Get your team shop discount", "Member Experiences")))
        assertFalse("a PLATINUM-only section shows to a GOLD member", "Platinum night out" in texts)
    }
}
