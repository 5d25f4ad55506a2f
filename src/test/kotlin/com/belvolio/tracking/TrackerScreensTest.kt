/*
 * Robolectric tests of the tracking feature in native graphics mode, launched by AppDriver at the
 * PLAYER_PUCK_TRACKING link and served by StandInServer and AppSyncStandIn. Checks search the
 * current window's view tree through find, finds, texts, textView, card, shown, tabs and markers,
 * and wait through waitFor. waitFor advances the main looper in 50 ms steps for up to 20 seconds
 * until a condition holds, and fails with the visible texts. open stores the launched activity,
 * which every helper reads; trackGame taps "Track game" and waits for five tabs, and
 * openPlayerTracker goes on to a player card and waits for three. Some tests edit a copy of
 * DEFAULT_DATA in a temporary folder, or replace the Koin GameTrackingRepository with a delegate
 * whose heat-map flow never emits or fails.
 */
package com.belvolio.tracking

import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.findNavController
import com.belravel.nba.mobile.AppDriver
import com.belvolio.tracking.extensions.LoadResult
import com.belvolio.tracking.models.HeatMap
import com.belvolio.tracking.repository.GameTrackingRepository
import java.io.File
import java.io.IOException
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.AppSyncStandIn
import standin.StandInServer

/** The tracker's screens, opened by its link from the app's start, on the stand-in AppSync API; laid out with real text metrics. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TrackerScreensTest {
    /**
     * Set by open(); every view helper searches this activity's window, so open() has to run
     * first.
     */
    private lateinit var activity: Activity

    @get:Rule
    val tmp = TemporaryFolder()

    private fun open(data: String? = null) {
        // A null data directory means the default data.
        activity = AppDriver.launch(data, "yc://feature/PLAYER_PUCK_TRACKING").current()
    }

    @After
    fun stop() = StandInServer.stop()

    @Test
    fun matchupShowsTeamsScoreAndClockThenTracksTheGameFromTheScreen() {
        open()
        // Waits until all of these texts are shown at the same time.
        waitForTexts("Maple Leafs", "Canadiens", "Montreal", "2", "1", "2nd 7:05", "Track game")
        // The button has to lie entirely inside the window, not just exist in the tree.
        assertWithin(activity.window.decorView, textView("Track game"))
        trackGame()
        waitForTexts("Live", "Players", "Leaders", "Heat map", "Plays", "2nd", "07:05")
    }

    @Test
    fun liveRinkListsThePlayersOfEachSideMovesThemAndSelectsOneShownOnTheRink() {
        openMatchTracker()
        waitForTexts("Nick Suzuki", "Auston Matthews", "Mitchell Marner", "PENALTY")
        // Three shown markers are the puck and two skaters.
        waitFor("the puck and two skaters on the rink") { markers().size == 3 }
        click(textView("Nick Suzuki").parent as View)
        assertTrue(textView("Nick Suzuki").isSelected)
        // single() requires exactly one marker to carry the number 14, the selected player's
        // marker.
        val number = markers().mapNotNull { marker -> find(marker) { it is TextView && it.text == "14" } }.single()
        assertEquals(android.graphics.Color.BLACK, (number as TextView).currentTextColor)
        val marker = number.parent as View
        val rink = shown(R.id.rink_view)
        assertWithin(activity.window.decorView, marker)
        assertWithin(rink, marker)
        // The selected marker must not overlap either side list or the footer that share the
        // rink's parent.
        for (id in listOf(R.id.left_players, R.id.right_players, R.id.view_footer_mlse)) {
            val other = (rink.parent as View).findViewById<View>(id)!!
            assertFalse("marker ${bounds(marker)} under ${bounds(other)}", Rect.intersects(bounds(other), bounds(marker)))
        }
    }

    @Test
    fun theSelectedPlayerStaysSelectedInTheLiveRinkList() {
        openMatchTracker()
        waitForTexts("Nick Suzuki")
        click(textView("Nick Suzuki").parent as View)
        // Advances the clock one second so that any delayed refresh runs before the selection is
        // checked again.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertTrue(textView("Nick Suzuki").isSelected)
    }

    @Test
    fun playersOfTheTrackedTeamFilterByPositionAndOpenThePlayerTracker() {
        openMatchTracker()
        // Tab index 1 is the players tab of the match tracker.
        tabs()!!.getTabAt(1)!!.select()
        waitForTexts("Matthews", "Marner", "All players", "Center")
        click(textView("Center"))
        // The filter passes only when one name is present and the other is gone.
        waitFor("only the centers") { texts(activity.window.decorView).let { "Matthews" in it && "Marner" !in it } }
        click(card("Matthews"))
        waitFor("the player tracker's three tabs") { tabs()?.tabCount == 3 }
    }

    @Test
    fun matchLeadersShowTheSixCategoriesWithTheirLeaders() {
        openMatchTracker()
        tabs()!!.getTabAt(2)!!.select()
        waitForTexts("Fastest skater", "Distance travelled", "Total shots", "Hardest shot", "Possession time", "Completed passes", "34.60 KM/H")
        assertEquals(com.google.android.material.tabs.TabLayout.MODE_SCROLLABLE, tabs()!!.tabMode)
    }

    @Test
    fun gameInfoOpensTheFeedbackPageAndTheFooterLinkTheCredits() {
        open()
        waitForTexts("2nd 7:05")
        assertWithin(activity.window.decorView, shown(R.id.matchup_game_info_container))
        click(shown(R.id.matchup_game_info_container))
        // Tapping the game info opens a WebView on the feedback page; its shadow records the URL.
        assertEquals("https://feedback.example/trk/PPTFeedback", shadowOf(shown(R.id.webView) as WebView).lastLoadedUrl)
        goBack()
        // The footer's text comes from a string resource, and its parent view is the one that is
        // clickable.
        click(textView(activity.getString(R.string.tracking_footer)).parent as View)
        waitForTexts("Tracking data", "Player and puck tracking")
        // The toolbar's bottom edge must be at or above the text's top edge, so the toolbar does
        // not cover the credits.
        assertTrue(bounds(shown(R.id.toolbar)).bottom <= bounds(textView("Tracking data")).top)
        goBack()
        waitForTexts("Track game")
    }

    @Test
    fun matchHeatMapShowsTheCurrentPeriod() {
        // Copies the default data into a fresh folder, overwriting any clashes, so the edit below
        // affects only this test.
        val data = tmp.newFolder().also { File(AppDriver.DEFAULT_DATA).copyRecursively(it, true) }
        val maps = File(data, "tracking/appsync/listHeatMaps.json")
        // Removes the heat-map entries whose EntityId is "1" and whose Period is 1, leaving the
        // period 2 map as the one to show.
        maps.writeText(maps.readText().let { JSONArray(it) }.let { all -> JSONArray((0 until all.length()).map(all::getJSONObject)
            .filterNot { it.getString("EntityId") == "1" && it.getInt("Period") == 1 }) }.toString())
        openMatchTracker(data.path)
        tabs()!!.getTabAt(3)!!.select()
        waitFor("the period 2 heat map image") { (shown(R.id.heat_map_image) as ImageView).drawable != null }
        assertRink(shown(R.id.heat_map_image))
    }

    @Test
    fun matchHeatMapLoadsUntilTheTrackingDataArrives() {
        // A flow that only awaits cancellation never emits, so the heat map stays in its loading
        // state.
        openMatchTracker(flow { awaitCancellation() })
        tabs()!!.getTabAt(3)!!.select()
        // startsWith allows the loading text to carry more after the resource string.
        waitFor("the heat map's loader") { (shown(R.id.heat_map_loading_text) as TextView).text.startsWith(activity.getString(R.string.rink_loading)) }
    }

    @Test
    fun matchHeatMapShowsTheErrorWhenTheTrackingDataFails() {
        // Emits a failure after one second of delay, so the heat map tab shows its error text.
        openMatchTracker(flow { delay(1_000); emit(LoadResult.Failure(IOException("offline"))) })
        tabs()!!.getTabAt(3)!!.select()
        waitForTexts(activity.getString(R.string.label_could_not_load_heatmap))
    }

    @Test
    fun playsFilterByTypeAndMarkTheChosenPlayOnTheRink() {
        openMatchTracker()
        tabs()!!.getTabAt(4)!!.select()
        waitForTexts("Successful pass Marner to Matthews", "A. Matthews shot on goal", "N. Suzuki", "GOAL - 120.50 KM/H")
        assertRink(shown(R.id.player_ring_view))
        val footer = shown(R.id.view_footer_mlse)
        // With immediate true, the footer is scrolled into view at once, and the next check needs
        // it to end within the window's height.
        footer.requestRectangleOnScreen(Rect(0, 0, footer.width, footer.height), true)
        assertTrue("footer ${bounds(footer)}", bounds(footer).bottom <= activity.window.decorView.height)
        click(textView("Goals"))
        waitFor("only the goal") { texts(activity.window.decorView).let { "N. Suzuki" in it && "A. Matthews shot on goal" !in it } }
        click(card("N. Suzuki"))
        // The goal's marker carries the number 14 on the rink.
        waitFor("the goal's marker on the rink") { markers().any { "14" in texts(it) } }
    }

    @Test
    fun playsFilterDialogKeepsTheChosenFilter() {
        openMatchTracker()
        // Navigates straight to the filter dialog destination rather than tapping into it.
        navigate(R.id.plays_filter_screen)
        assertTrue(textView("All plays").isSelected)
        click(textView("Shots"))
        // Choosing a filter closes the dialog, and five tabs mean the match tracker is back.
        waitFor("the match tracker again") { tabs()?.tabCount == 5 }
        navigate(R.id.plays_filter_screen)
        // On reopening, the dialog marks the chosen filter and no longer marks the default.
        assertTrue(textView("Shots").isSelected && !textView("All plays").isSelected)
    }

    @Test
    fun playerTrackerShowsTheLiveStatsOfThePlayer() {
        openPlayerTracker()
        waitForTexts("Current speed", "21.40", "Top speed", "33.10", "3.42", "141.20", "1:35", "11", "4")
    }

    @Test
    fun playerHeatMapFiltersByPeriodWithZoneTimes() {
        openPlayerTracker()
        tabs()!!.getTabAt(1)!!.select()
        waitForTexts("1st period", "2nd period", "Attack zone time", "5:05", "Defence zone time", "3:30")
        waitFor("the player's first period heat map") { (shown(R.id.heat_map_image) as ImageView).drawable != null }
        assertRink(shown(R.id.heat_map_image))
        click(textView("2nd period"))
        // The player has no second-period heat map in the data, so the not-available text is
        // shown.
        waitForTexts(activity.getString(R.string.tracking_heat_map_not_available))
    }

    @Test
    fun playerPlaysListThePlaysOfThePlayerByType() {
        openPlayerTracker()
        tabs()!!.getTabAt(2)!!.select()
        waitForTexts("A. Matthews shot on goal", "SHOT - 141.20 KM/H")
        assertRink(shown(R.id.player_ring_view))
        click(textView("Passes"))
        // The player has no passes, so the empty-plays text is shown.
        waitForTexts(activity.getString(R.string.tracking_no_play_to_report))
    }

    @Test
    fun playerPositionFilterDialogFiltersThePlayersGrid() {
        openMatchTracker()
        tabs()!!.getTabAt(1)!!.select()
        waitForTexts("Matthews", "Marner")
        navigate(R.id.player_filter_screen)
        click(textView("Right wing"))
        waitFor("only the right wing") { texts(activity.window.decorView).let { "Marner" in it && "Matthews" !in it } }
    }

    @Test
    fun noConnectionScreenOffersRetryAndGoesBack() {
        open()
        waitForTexts("2nd 7:05")
        // Opens the no-connection destination directly over the matchup.
        navigate(R.id.no_connection_screen)
        waitForTexts("No connection", "Retry")
        click(textView("Retry"))
        goBack()
        waitForTexts("2nd 7:05", "Track game")
    }

    @Test
    fun matchupShowsTheErrorWithoutAGameAndRetries() {
        // An empty data folder gives the tracker no game, so the matchup shows its retry error.
        open(tmp.newFolder().path)
        waitForTexts(activity.getString(R.string.tracking_error_retry))
        // Starts a server on the default data and registers it with AppSyncStandIn, so the retry
        // below finds a game.
        AppSyncStandIn.register(StandInServer.start(File(AppDriver.DEFAULT_DATA)))
        click(textView(activity.getString(R.string.tracking_error_retry)).parent as View)
        waitForTexts("2nd 7:05", "Track game")
    }

    /**
     * Leaves the activity on the player tracker of the first card matching "Matthews".
     */
    private fun openPlayerTracker() {
        openMatchTracker()
        tabs()!!.getTabAt(1)!!.select()
        waitForTexts("Matthews")
        click(card("Matthews"))
        waitFor("the player tracker's three tabs") { tabs()?.tabCount == 3 }
    }

    /** The view's drawn bounds on screen (translation included). */
    private fun bounds(view: View) = IntArray(2).also { view.getLocationOnScreen(it) }.let { Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) }

    /** [view] is as wide as most of the screen, at the rink's 200:85 ratio. */
    private fun assertRink(view: View) {
        // The view must be wider than half of the window.
        assertTrue("${bounds(view)}", view.width > activity.window.decorView.width / 2)
        // 200 / 85 is about 2.35, and the view's width-to-height ratio must fall within 0.05 of
        // it.
        assertEquals(200f / 85, view.width.toFloat() / view.height, 0.05f)
    }

    /**
     * Fails when the view has empty bounds or is not fully inside the area, reporting both
     * rectangles.
     */
    private fun assertWithin(area: View, view: View) =
        assertTrue("${bounds(view)} outside ${bounds(area)}", !bounds(view).isEmpty && bounds(area).contains(bounds(view)))

    /**
     * Collects every shown marker view in the window, in tree order.
     */
    private fun markers() = finds(activity.window.decorView) { it is com.belvolio.tracking.ui.views.PlayerMarkerView && it.isShown }

    private fun navigate(id: Int) {
        (activity as FragmentActivity).supportFragmentManager.primaryNavigationFragment!!.findNavController().navigate(id)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The toolbar's back control is taken to be the first ImageButton inside it.
     */
    private fun goBack() = click(find(shown(R.id.toolbar)) { it is ImageButton }!!)

    /**
     * Waits for a shown view with this id, capturing it in the closure; the failure message gives
     * the id's resource entry name.
     */
    private fun shown(id: Int): View {
        var view: View? = null
        waitFor("view ${activity.resources.getResourceEntryName(id)}") { view = find(activity.window.decorView) { it.id == id && it.isShown }; view != null }
        return view!!
    }

    private fun openMatchTracker(data: String? = null) {
        open(data)
        trackGame()
    }

    /** Opens the match tracker on the stand-in, its tracking map from [heatMaps]. */
    private fun openMatchTracker(heatMaps: Flow<LoadResult<Map<Int, HeatMap>>>) {
        // Opens first so that Koin already holds the real repository, which then backs the
        // delegate.
        open()
        val repository = GlobalContext.get().get<GameTrackingRepository>()
        // The override is loaded before trackGame builds the match tracker, and replaces only
        // getPlayerTrackingMap; every other call goes to the real repository.
        loadKoinModules(module { single<GameTrackingRepository> { object : GameTrackingRepository by repository {
            override fun getPlayerTrackingMap() = heatMaps
        } } })
        trackGame()
    }

    private fun trackGame() {
        waitForTexts("2nd 7:05", "Track game")
        click(textView("Track game"))
        waitFor("the match tracker's five tabs") { tabs()?.tabCount == 5 }
    }

    /**
     * Depth-first, parent before children, returning every view that passes the test.
     */
    private fun finds(view: View, test: (View) -> Boolean): List<View> =
        (if (test(view)) listOf(view) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { finds(view.getChildAt(it), test) } else emptyList())

    /**
     * The first shown TabLayout, or null when none is shown, which lets waits poll the tab count
     * safely.
     */
    private fun tabs() = find(activity.window.decorView) { it is com.google.android.material.tabs.TabLayout && it.isShown }
        as com.google.android.material.tabs.TabLayout?

    private fun textView(text: String) = find(activity.window.decorView) { it is TextView && it.isShown && it.text.toString() == text }!!

    /** The card (the first tappable view around it) that shows [text]. */
    private fun card(text: String): View = generateSequence(textView(text) as View) { it.parent as? View }.first { it.isClickable }

    private fun click(view: View) {
        // Idles after the click so that the work it posted runs before the next check.
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Depth-first search returning the first match, with a parent checked before its children.
     */
    private fun find(view: View, test: (View) -> Boolean): View? {
        if (test(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), test)?.let { return it }
        return null
    }

    /**
     * Gathers the text of each shown leaf TextView in tree order. isShown also requires every
     * ancestor to be visible.
     */
    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.takeIf { it.isShown }?.text?.toString())

    private fun waitForTexts(vararg expected: String) =
        waitFor(expected.joinToString()) { texts(activity.window.decorView).containsAll(expected.toList()) }

    /**
     * Each round advances the looper 50 ms and then checks the condition. After 20 seconds of real
     * time, it fails with the visible texts; otherwise it sleeps 20 ms and tries again.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            if (condition()) return
            if (System.currentTimeMillis() > end) fail("no $what on screen: ${texts(activity.window.decorView)}")
            Thread.sleep(20)
        }
    }
}
