package com.ixsafen.blazesdk

import android.app.Application
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.test.core.app.ApplicationProvider
import com.belravel.nba.mobile.AppDriver
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.ixsafen.blazesdk.database.BlazeDatabase
import com.ixsafen.blazesdk.features.stories.models.local.StoryPageStatus
import com.ixsafen.blazesdk.features.stories.players.ui.StoriesActivity
import com.ixsafen.blazesdk.shared.BlazeSDK
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The story player as the app opens it: a WSC_STORIES link plays the stories of its labels.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class StoryPlayerTest {

    @Before
    fun newProcess() = SdkProcess.reset()

    /** Opens the app, and once the SDK has started follows [link] as the app does. */
    private fun launch(link: String): AppDriver {
        val app = ApplicationProvider.getApplicationContext<Application>()
        SdkProcess.provide(app)
        val d = AppDriver.launch(null)
        SdkProcess.start(app)
        d.until("the SDK starts") { BlazeSDK.sdkInitialized.get() }
        YCUrlResolver.get().resolveUrl(link, d.current())
        return d
    }

    private fun AppDriver.until(what: String, done: () -> Boolean): AppDriver {
        val end = System.currentTimeMillis() + 20000
        while (!done() && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)).also { settle() }
        assertTrue(what + "\n" + screenText(), done())
        return this
    }

    private val AppDriver.player get() = (current() as StoriesActivity).supportFragmentManager.fragments.first() as StoryViewerPresenter

    private val AppDriver.page get() = player.viewModel.currentPlayable?.id

    /** The page on screen, as the pager shows it. */
    private val AppDriver.shown: StoryPlayerViewHolder
        get() {
            val pager = player.binding!!.blazeStoriesViewPager
            until("the pager settles") { pager.scrollState == ViewPager2.SCROLL_STATE_IDLE }
            return (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem) as StoryPlayerViewHolder
        }

    private fun readPages(): List<StoryPageStatus> {
        var read = emptyList<StoryPageStatus>()
        Thread { read = BlazeDatabase.instance()!!.storyPageDao.getAll() }.apply { start(); join() }
        return read
    }

    /**
     * The first-time slide shows on the first opening; pages play in order with a tap forward or back, the close
     * button ends the player, and the pages seen are stored as read.
     */
    @Test
    fun wscStoriesLinkPlaysTheStories() {
        val d = launch("yc://feature/WSC_STORIES?labels=interviews")
        d.until("the player opens") { d.current() is StoriesActivity }
        d.until("the first-time slide shows") { d.screenText().contains("Welcome to Stories") }
        d.tap("Got it")
        d.until("the first story plays") { d.page == "page-coach-1" }
        assertTrue(d.screenText(), d.screenText().contains("Coach's corner"))

        d.shown.binding.nextTapArea.performClick()
        d.until("the next page plays") { d.page == "page-coach-2" }
        d.shown.binding.prevTapArea.performClick()
        d.until("the previous page plays") { d.page == "page-coach-1" }
        d.shown.binding.blazeStoryClose.performClick()
        d.until("the player closes") { d.current() !is StoriesActivity }
        val read = readPages()
        assertTrue(read.toString(), read.map { it.pageId }.containsAll(listOf("page-coach-1", "page-coach-2")))
    }
}
