/*
 * Helpers shared by the portal tests, all driving an app launched through AppDriver under
 * Robolectric. openPortal is the usual entry point: it follows the auth-gate link, signs in, and
 * asserts that the launcher activity is current. stopServers undoes that after each test. settle
 * pumps the main looper for a span of wall-clock time. texts, findText and tapForIntent walk plain
 * views, not Compose nodes, to read visible text or to capture the intent a click starts.
 */
package com.belvolio.membershipportal

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.belravel.nba.mobile.AppDriver
import com.belravel.nba.mobile.activities.MembershipPortalLauncherActivity
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

object PortalTestSupport {
    /** The app's start with a link: the stand-in servers (the portal's among them), LeafsApplication (MembershipPortal.init), the launcher. */
    fun launch(link: String): AppDriver = AppDriver.launch(link)

    /**
     * The member's way in: the MLSE_MEMBERSHIPS link behind the auth gate, signing in on the login screen
     * (users.xml of the SSO stand-in); the launcher then reads the segments and the Archtics profile and opens the portal.
     */
    fun openPortal(): AppDriver {
        // The target link is URI-encoded so that it travels as one query value of the gate link.
        val d = launch("yc://feature/MLSE_AUTH_GATE?ycURL=" + Uri.encode("yc://feature/MLSE_MEMBERSHIPS")).tap("Log In")
        d.type("input_email", "fan@example.com").type("input_passwd", "Passw0rd1").tap("Sign In Now")
        // The screen text is the failure message, so a failed sign-in reports what was shown
        // instead of the launcher.
        assertEquals(d.screenText(), MembershipPortalLauncherActivity::class.java, d.current().javaClass)
        return d
    }

    fun stopServers() {
        // Each test class calls this from @After, so neither the portal nor the servers carry over
        // into the next test.
        MembershipPortal.closePortal()
        StandInServer.stop()
    }

    val AppDriver.activity: AppCompatActivity get() = current() as AppCompatActivity

    /** Runs the main looper while background work (network) finishes. */
    fun settle(ms: Long = 1500) {
        // With the default 1500 ms and 20 ms sleeps, the looper is idled about 75 times. The final
        // idle runs whatever was posted during the last sleep.
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun texts(view: View): List<String> = when {
        // A view that is INVISIBLE or GONE hides its whole subtree. Blank TextViews are dropped,
        // while EditText content, being a TextView's text, is kept.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun texts(d: AppDriver): List<String> = texts(d.current().window.decorView)

    private fun findText(view: View, text: String): View? = when {
        // The match is exact and case-sensitive, and the first hit in depth-first order wins.
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    /** Taps the view showing the text and returns the intent it started, before the driver follows it (for screens of other apps). */
    fun tapForIntent(activity: Activity, text: String): Intent? {
        var view: View = findText(activity.window.decorView, text) ?: error("no view shows \"$text\"")
        // Climbs from the text to the nearest ancestor with a click listener. When no ancestor has
        // one, it stops at the topmost View and clicks that.
        while (!view.hasOnClickListeners() && view.parent is View) view = view.parent as View
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Robolectric records started activities instead of showing them. nextStartedActivity
        // takes the oldest one not yet read, or null when the click started nothing.
        return shadowOf(activity.application).nextStartedActivity
    }
}
