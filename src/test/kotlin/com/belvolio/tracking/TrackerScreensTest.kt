package com.belvolio.tracking

import android.app.Activity
import android.app.Application
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.belravel.common.android.util.YCUrl
import com.belravel.playerpucktracking.PlayerPuckTrackingActivity
import com.belravel.playerpucktracking.PlayerPuckTrackingResolver
import java.io.File
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.AppSyncStandIn
import standin.StandInServer

/** The tracker's screens, opened by its link through its resolver and host activity, on the stand-in AppSync API. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrackerScreensTest {
    private lateinit var activity: Activity

    @Before
    fun open() {
        val server = StandInServer.start(File("src/test/resources/standin"))
        AppSyncStandIn.register(server)
        val apiUrl = Uri.encode(server.baseUrl() + AppSyncStandIn.PATH.substring(1))
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = PlayerPuckTrackingResolver().resolve(YCUrl("yc://feature/PLAYER_PUCK_TRACKING?apiUrl=$apiUrl"), app)
        activity = Robolectric.buildActivity(PlayerPuckTrackingActivity::class.java, intent).setup().get()
    }

    // Koin stays started between tests, as it does in the app: the tracker loads its modules again on each start.
    @After
    fun stop() = StandInServer.stop()

    @Test
    fun matchupShowsTeamsScoreAndClockThenTracksTheGame() {
        waitForTexts("Maple Leafs", "Canadiens", "Montreal", "2", "1", "2nd 7:05", "Track game")
        openMatchTracker()
        waitForTexts("Live", "Players", "Leaders", "Heat map", "Plays", "2nd", "07:05")
    }

    @Test
    fun liveRinkListsThePlayersOfEachSideAndMovesThemOnTheRink() {
        openMatchTracker()
        waitForTexts("Nick Suzuki", "Auston Matthews", "Mitchell Marner", "PENALTY")
        waitFor("the puck and two skaters on the rink") {
            finds(activity.window.decorView) { it is com.belvolio.tracking.ui.views.PlayerMarkerView && it.isShown }.size == 3
        }
    }

    @Test
    fun playersOfTheTrackedTeamFilterByPositionAndOpenThePlayerTracker() {
        openMatchTracker()
        tabs()!!.getTabAt(1)!!.select()
        waitForTexts("Auston Matthews", "Mitchell Marner", "All players", "Center")
        click(textView("Center"))
        waitFor("only the centers") { texts(activity.window.decorView).let { "Matthews" in it && "Marner" !in it } }
        click(textView("Matthews").parent as View)
        waitFor("the player tracker's three tabs") { tabs()?.tabCount == 3 }
    }

    @Test
    fun matchLeadersShowTheSixCategoriesWithTheirLeaders() {
        openMatchTracker()
        tabs()!!.getTabAt(2)!!.select()
        waitForTexts("Fastest skater", "Distance travelled", "Total shots", "Hardest shot", "Possession time", "Completed passes", "34.60 KM/H")
    }

    @Test
    fun footerLinkOpensTheCredits() {
        waitForTexts("2nd 7:05")
        click(textView(activity.getString(R.string.tracking_footer)).parent as View)
        waitForTexts("Tracking data", "Player and puck tracking")
    }

    private fun openMatchTracker() {
        waitForTexts("2nd 7:05", "Track game")
        click(textView("Track game"))
        waitFor("the match tracker's five tabs") { tabs()?.tabCount == 5 }
    }

    private fun finds(view: View, test: (View) -> Boolean): List<View> =
        (if (test(view)) listOf(view) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { finds(view.getChildAt(it), test) } else emptyList())

    private fun tabs() = find(activity.window.decorView) { it is com.google.android.material.tabs.TabLayout && it.isShown }
        as com.google.android.material.tabs.TabLayout?

    private fun textView(text: String) = find(activity.window.decorView) { it is TextView && it.isShown && it.text.toString() == text }!!

    private fun click(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun find(view: View, test: (View) -> Boolean): View? {
        if (test(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), test)?.let { return it }
        return null
    }

    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.takeIf { it.isShown }?.text?.toString())

    private fun waitForTexts(vararg expected: String) =
        waitFor(expected.joinToString()) { texts(activity.window.decorView).containsAll(expected.toList()) }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) fail("no $what on screen: ${texts(activity.window.decorView)}")
            Thread.sleep(20)
        }
    }
}
