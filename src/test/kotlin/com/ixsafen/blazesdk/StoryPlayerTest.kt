/*
 * Robolectric tests that open the app through AppDriver, follow a WSC_STORIES link and drive the
 * story player as a user would: taps, a long press, a swipe, the mute and call-to-action buttons,
 * and a poll answered through its page's script bridge. Every step waits with until, which
 * advances the main looper 100 ms at a time until its condition holds or 20 s pass. The player is
 * read from the StoriesActivity's first fragment, and each read is recorded in opened so that
 * closePlayer can shut it after the test. Results are checked in the SDK's database, the app's
 * analytics session and StoriesStandIn's user records.
 */
package com.ixsafen.blazesdk

import android.graphics.Rect
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.belravel.common.android.analytics.AnalyticsAction
import com.belravel.common.android.analytics.AnalyticsManager
import com.belravel.nba.mobile.AppDriver
import com.belravel.nba.mobile.team.MLSETeamListActivity
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.ixsafen.blazesdk.analytics.enums.EventExitTrigger
import com.ixsafen.blazesdk.database.BlazeDatabase
import com.ixsafen.blazesdk.features.stories.models.local.StoryPageStatus
import com.ixsafen.blazesdk.features.stories.players.ui.StoriesActivity
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.web_view.BlazeWebViewActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stories.StoriesStandIn

/**
 * The story player as the app opens it: a WSC_STORIES link plays the stories of its labels.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class StoryPlayerTest {

    /** Opens the app, and once the SDK has started follows [link] as the app does. */
    private fun launch(link: String): AppDriver {
        // The link is followed only once the SDK reports it has started, since the player needs
        // the SDK's key and configuration set first.
        val d = AppDriver.launch(null)
        d.until("the SDK starts") { BlazeSDK.sdkInitialized.get() }
        YCUrlResolver.get().resolveUrl(link, d.current())
        return d
    }

    private fun AppDriver.until(what: String, done: () -> Boolean): AppDriver {
        // The deadline is 20 s of wall time; at 100 ms of looper time per round, that allows at
        // least 200 rounds when each round runs quickly.
        val end = System.currentTimeMillis() + 20000
        // idleFor moves Robolectric's paused main looper clock forward and runs whatever falls
        // due, so posted work and delays progress without real waiting.
        while (!done() && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)).also { settle() }
        // The condition is checked once more after the loop, so a timeout fails with the step's
        // name and what the screen showed.
        assertTrue(what + "\n" + screenText(), done())
        return this
    }

    /**
     * The cast fails unless a StoriesActivity is on top, which is why callers first wait for one;
     * every read also records the player in opened.
     */
    private val AppDriver.player
        get() = ((current() as StoriesActivity).supportFragmentManager.fragments.first() as StoryViewerPresenter).also { opened = it }

    /** The player the test used last. */
    private var opened: StoryViewerPresenter? = null

    /** Closes the player the test left open, so that it ends (and its media player is released) with this test's app. */
    @After
    fun closePlayer() {
        // Skipped when no player was read or when it is no longer added, for example after the
        // test closed it itself.
        opened?.takeIf { it.isAdded }?.exitWithTrigger(EventExitTrigger.CLOSE_BUTTON)
        // Runs the work the close posted while this test's app still exists.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Null while the player has nothing playing; the tests compare this against page ids.
     */
    private val AppDriver.page get() = player.viewModel.currentPlayable?.id

    /** The time played of the page on screen, in ms. */
    private val AppDriver.played get() = player.viewModel.progressTracker.value.first

    /** Follows [link] to the player and lets the first-time slide go. */
    private fun play(link: String): AppDriver {
        val d = launch(link)
        d.until("the player opens") { d.current() is StoriesActivity }
        // The first opening shows a first-time slide before the story, and tapping its Got it
        // button lets the story play.
        d.until("the first-time slide shows") { d.screenText().contains("Welcome to Stories") }
        return d.tap("Got it")
    }

    /** The page on screen, as the pager shows it. */
    private val AppDriver.shown: StoryPlayerViewHolder
        get() {
            val pager = player.binding!!.blazeStoriesViewPager
            // Waiting for the pager to stop scrolling keeps the holder lookup below from finding
            // the page a swipe is leaving.
            until("the pager settles") { pager.scrollState == ViewPager2.SCROLL_STATE_IDLE }
            // ViewPager2's first child is its inner RecyclerView, whose holder at the current item
            // is the page on screen.
            return (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem) as StoryPlayerViewHolder
        }

    private fun readPages(): List<StoryPageStatus> {
        var read = emptyList<StoryPageStatus>()
        // The DAO is called on a new thread, and join makes that thread's assignment to read
        // visible here before it is returned.
        Thread { read = BlazeDatabase.instance()!!.storyPageDao.getAll() }.apply { start(); join() }
        return read
    }

    /**
     * The first-time slide shows on the first opening only; pages play in order with a tap forward or back, a long
     * press holds the page, a swipe plays the next story, the close button ends the player, and the pages seen are
     * stored as read.
     */
    @Test
    fun wscStoriesLinkPlaysTheStories() {
        val d = play("yc://feature/WSC_STORIES?labels=interviews")
        d.until("the first story plays") { d.page == "page-coach-1" }
        assertTrue(d.screenText(), d.screenText().contains("Coach's corner"))
        with(d.shown.binding) {
            // getGlobalVisibleRect is false for a view with no visible part on screen, so this
            // checks that none of the three lies outside it.
            assertTrue("the title and buttons lie on screen", listOf(blazeStoryTitle, blazeStoryClose, blazeStoryMute).all { it.getGlobalVisibleRect(Rect()) })
        }

        d.shown.binding.nextTapArea.performClick()
        d.until("the next page plays") { d.page == "page-coach-2" }
        d.shown.binding.prevTapArea.performClick()
        d.until("the previous page plays") { d.page == "page-coach-1" }

        val area = d.shown.binding.nextTapArea
        // The played time must first have moved, so that a halt after the long press can be told
        // from a page that never started.
        d.until("the page's time runs") { d.played > 0 }
        area.performLongClick()
        // These are real sleeps without idling the looper; over the 600 ms between the two reads,
        // the played time of a held page must not change.
        Thread.sleep(300)
        val held = d.played
        Thread.sleep(600)
        assertEquals("a long press holds the page", held, d.played)
        // ACTION_CANCEL ends the press the long click began, which should let the page play on.
        area.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0f, 0f, 0))
        d.until("letting go plays on") { d.played > held }

        val pager = d.player.binding!!.blazeStoriesViewPager
        pager.beginFakeDrag()
        // A negative drag moves the pages forward; 0.6 of the width goes past the halfway point,
        // so the pager settles on the next story instead of springing back.
        pager.fakeDragBy(-pager.width * 0.6f)
        pager.endFakeDrag()
        d.until("a swipe plays the next story") { d.page == "page-captain-1" }
        d.shown.binding.blazeStoryClose.performClick()
        d.until("the player closes") { d.current() !is StoriesActivity }
        val read = readPages()
        // containsAll, not equality, because other pages may be stored as read too; the three
        // pages visited must be among them.
        assertTrue(read.toString(), read.map { it.pageId }.containsAll(listOf("page-coach-1", "page-coach-2", "page-captain-1")))

        // This opens the player a second time in the same app, so the first-time slide must not
        // show again.
        YCUrlResolver.get().resolveUrl("yc://feature/WSC_STORIES?labels=interviews", d.current())
        d.until("the player opens again") { d.current() is StoriesActivity && d.page != null }
        assertFalse(d.screenText(), d.screenText().contains("Welcome to Stories"))
    }

    /**
     * The configuration's ads placement puts an ad page at its page index of the story played; the app registers no
     * ad handler, so no ad loads and the page stays out of the player's pages (the story plays on past it).
     */
    @Test
    fun adsPlacementPutsAnAdPageAtItsIndex() {
        val d = play("yc://feature/WSC_STORIES?labels=interviews")
        d.until("the first story plays") { d.page == "page-coach-1" }
        // The list with ads holds the ad page at index 1, between the story's two pages.
        assertEquals(listOf("page-coach-1", "ad-0-0", "page-coach-2"), d.player.viewModel.playlistsWithAds.single().playables.map { it.id })
        // The playlist the player plays has no ad page, since no ad was loaded for it.
        assertEquals(listOf("page-coach-1", "page-coach-2"), d.player.viewModel.playlist.first().playables.map { it.id })
    }

    /** The mute button mutes the story (still shown, selected), and the player's events reach the app's analytics through its delegate. */
    @Test
    fun muteAndPlayerEventsReachTheApp() {
        // Set to null before the app opens, so the checks below read the session this test's app
        // uses rather than one an earlier test left.
        AnalyticsManager.currentSession = null
        val d = play("yc://feature/WSC_STORIES?labels=interviews")
        d.until("the first story plays") { d.page == "page-coach-1" }
        // Copies the session's actions and compares each one's type string with the wanted action
        // type's string form.
        fun sent(type: AnalyticsAction.ActionType) = AnalyticsManager.currentSession.actions.toList().filter { it.type == type.toString() }
        d.until("the story's start reaches the app") { sent(AnalyticsAction.ActionType.WSC_STORY_START).isNotEmpty() }

        d.shown.binding.blazeStoryMute.performClick()
        d.until("the story is muted") { d.player.viewModel.isMutedLive.value == true && !StoryPlayerViewHolder.soundEnabled }
        assertTrue("the muted button shows its image", d.shown.binding.blazeStoryMute.run { isSelected && drawable != null })
        d.until("the mute reaches the app") { sent(AnalyticsAction.ActionType.WSC_STORY_AUDIO).isNotEmpty() }
        d.shown.binding.blazeStoryMute.performClick()
        d.until("the story is unmuted") { d.player.viewModel.isMutedLive.value == false && StoryPlayerViewHolder.soundEnabled }
        // The mute and the unmute each send one WSC_STORY_AUDIO, so two are expected.
        d.until("the unmute reaches the app") { sent(AnalyticsAction.ActionType.WSC_STORY_AUDIO).size >= 2 }
    }

    /**
     * A page's calls to action, which the app's delegate leaves to the SDK: a web link opens in the SDK's web view, a
     * deep link opens in the app.
     */
    @Test
    fun pageCallsToActionOpenTheWebViewAndTheApp() {
        val d = play("yc://feature/WSC_STORIES?labels=offers")
        d.until("the first page plays") { d.page == "page-offer-tickets" }
        d.shown.binding.blazeStoryCta.performClick()
        d.until("the web view opens") { d.current() is BlazeWebViewActivity }
        // The web view is found as the first child of the first child of the activity's content
        // view, so this lookup depends on that nesting.
        val web = (d.current().findViewById<FrameLayout>(android.R.id.content)!!.getChildAt(0) as FrameLayout).getChildAt(0) as WebView
        // Robolectric's WebView shadow records the URL passed to loadUrl without loading it.
        assertEquals("https://tickets.leafs.example/", shadowOf(web).lastLoadedUrl)

        // Finishing the web view's activity returns to the player beneath it.
        d.current().finish()
        d.until("the story shows again") { d.current() is StoriesActivity }
        d.shown.binding.nextTapArea.performClick()
        d.until("the next page plays") { d.page == "page-offer-roster" }
        d.shown.binding.blazeStoryCta.performClick()
        d.until("the app opens the roster") { d.current() is MLSETeamListActivity }
    }

    /** A page's poll shows once its page is ready, and the answer its page posts goes to the user's activity. */
    @Test
    fun pollAnswerReachesTheUsersActivity() {
        val d = play("yc://feature/WSC_STORIES?labels=polls")
        d.until("the poll's page plays") { d.page == "page-poll" }
        // Read while the poll page is on screen; the same holder is checked below as the bridge
        // calls change it.
        val poll = d.shown.interactionView
        // What the page's script calls, once loaded and once answered.
        d.js("${InteractionStore.BRIDGE}.readyToDisplay")
        d.until("the poll shows") { poll.visibility == View.VISIBLE }
        // The answer is posted with a null newInitData, so only userResponse is carried.
        d.js("${InteractionStore.BRIDGE}.postResponse={\"userResponse\":\"answer-woll\",\"newInitData\":null}")
        d.until("the answer reaches the user's activity") {
            // Passes once some user's stored activity has an interaction response that pairs
            // poll-goalie with answer-woll.
            StoriesStandIn.current.users.values.any { "${it.getAsJsonObject("activity")?.get("interactionResponses")}".contains("\"interactionId\":\"poll-goalie\",\"responseId\":\"answer-woll\"") }
        }
    }
}
