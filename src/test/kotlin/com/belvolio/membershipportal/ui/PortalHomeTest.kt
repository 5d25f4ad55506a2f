/*
 * Opens the portal on a tall 400 by 4000 dp screen, so the whole home binds at once. It checks the
 * toolbar title and several sections' texts. It also checks that a section meant only for PLATINUM
 * members stays hidden from the signed-in GOLD member.
 */
package com.belvolio.membershipportal.ui

import com.belvolio.membershipportal.PortalTestSupport
import com.belvolio.membershipportal.PortalTestSupport.activity
import com.belvolio.membershipportal.R
import com.google.android.material.appbar.MaterialToolbar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h4000dp")
class PortalHomeTest {
    @After fun tearDown() = PortalTestSupport.stopServers()

    @Test
    fun homeShowsTheTeamThemeAndTheSectionsTheMemberMaySee() {
        val d = PortalTestSupport.openPortal()
        // The title is read from the portal toolbar itself, so a theme that failed to apply would
        // fail this check.
        assertEquals("Leafs Membership Central", d.activity.findViewById<MaterialToolbar>(R.id.portal_toolbar)!!.title)
        val texts = PortalTestSupport.texts(d)
        assertTrue(texts.toString(), texts.containsAll(listOf("Jamie Rep", "Get your team shop discount", "Member Experiences")))
        assertFalse("a PLATINUM-only section shows to a GOLD member", "Platinum night out" in texts)
    }
}
