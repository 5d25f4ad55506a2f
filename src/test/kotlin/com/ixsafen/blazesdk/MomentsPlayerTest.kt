package com.ixsafen.blazesdk

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.alletec.wsc.viewholders.WscStoriesCardTest
import com.belravel.nba.mobile.AppDriver
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.data_source.BlazeWidgetLabel
import com.ixsafen.blazesdk.database.BlazeDatabase
import com.ixsafen.blazesdk.features.moments.players.ui.MomentsActivity
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.web_view.BlazeWebViewActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The moments player as the app opens it: a tap on a moment of the home feed's WSC moments card.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class MomentsPlayerTest {

    @get:Rule
    val tmp = TemporaryFolder()

    /** Opens the app on the feed with the WSC cards, once the SDK has started. */
    private fun launch(): AppDriver {
        val d = AppDriver.launch(WscStoriesCardTest.wscFeed(tmp.root).toString(), null)
        return d.settle().until("the SDK starts") { BlazeSDK.sdkInitialized.get() }
    }

    @After
    fun endPlayer() {
        // A player the test left open ends with its app; the next test's player waits for its own moments.
        MomentsRepository.streamState.value = BlazeOperationResult.LoadingState
    }

    private fun AppDriver.until(what: String, done: () -> Boolean): AppDriver {
        val end = System.currentTimeMillis() + 20000
        while (!done() && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)).also { settle() }
        assertTrue(what + "\n" + screenText(), done())
        return this
    }

    private val AppDriver.player get() = (current() as MomentsActivity).supportFragmentManager.fragments.first() as MomentsPlayerFragment

    private val AppDriver.moment get() = (current() as? MomentsActivity)?.let { player.viewModel.currentPlayable?.id }

    /** The page on screen, as the pager shows it. */
    private val AppDriver.shown: MomentsPlayerViewHolder
        get() {
            val pager = player.binding!!.blazeMomentsViewPager
            return (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem) as MomentsPlayerViewHolder
        }

    private fun tapOn(view: View) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 5f, 5f, 0))
    }

    /** Closes the player, which releases its media player. */
    private fun AppDriver.close() {
        player.binding!!.blazeMomentsCloseButton.performClick()
        until("the player closes") { current() !is MomentsActivity }
    }

    private fun AppDriver.openMoment(title: String): AppDriver {
        until("the moments card shows $title") { screenText().contains("\"$title\"") }
        tap(title)
        return until("the player opens") { current() is MomentsActivity && moment != null }
    }

    /**
     * The tapped moment plays first with its texts; a swipe moves along the vertical feed, the sound button mutes,
     * a tap on the playing moment pauses it and a second tap plays it again, a tap on the description expands it
     * and the close button ends the player.
     */
    @Test
    fun homeFeedMomentTapPlaysTheMoments() {
        val d = launch().openMoment("The save")
        assertEquals("moment-save", d.moment)
        assertTrue(d.screenText(), d.screenText().contains("A glove save to keep it tied."))

        val pager = d.player.binding!!.blazeMomentsViewPager
        val goal = d.player.adapter!!.currentList.indexOfFirst { it.id == "moment-goal" }
        pager.currentItem = goal
        d.until("the swiped-to moment plays") { d.moment == "moment-goal" }

        val sound = d.player.binding!!.blazeMomentsSoundButton
        val muted = d.player.viewModel.isMutedLive.value
        sound.performClick()
        d.until("the sound button mutes") { d.player.viewModel.isMutedLive.value == (muted != true) && sound.isSelected == (muted == true) }

        val media = d.player.viewModel.playerHolder!!.player
        d.until("the moment plays") { media.isPlaying && d.shown.binding.playerContainer.hasOnClickListeners() }
        d.shown.binding.playerContainer.performClick()
        d.until("a tap pauses the moment") { !media.playWhenReady && d.shown.binding.playPauseButton.visibility == View.VISIBLE }
        d.shown.binding.playerContainer.performClick()
        d.until("a second tap plays it again") { media.playWhenReady }

        val body = d.shown.binding.bodyTextView
        assertFalse(body.expansionState!!.isExpanded)
        tapOn(body)
        assertTrue(body.expansionState!!.isExpanded)

        d.close()
    }

    /** A like is kept, also when the moment is opened again; each moment seen is stored as viewed. */
    @Test
    fun likedMomentStaysLikedAndViewedMomentsAreRecorded() {
        val d = launch().openMoment("Overtime winner")
        assertFalse(d.shown.binding.likeButton.isSelected)
        d.shown.binding.likeButton.performClick()
        d.until("the like is stored") { onDisk { it.momentsLikedDao.isLiked("moment-goal") } }
        d.until("the moment is stored as viewed") { onDisk { it.momentsViewedDao.getAll() }.any { (it as com.ixsafen.blazesdk.features.moments.models.local.MomentViewed).momentId == "moment-goal" } }
        d.close()

        d.openMoment("Overtime winner").until("the moment shows its like") { d.shown.binding.likeButton.isSelected }
        d.close()
    }

    /** A WSC_MOMENTS link plays the moments of its labels. */
    @Test
    fun wscMomentsLinkPlaysTheMoments() {
        val d = launch()
        YCUrlResolver.get().resolveUrl("yc://feature/WSC_MOMENTS?labels=draft", d.current())
        d.until("the player opens") { d.current() is MomentsActivity && d.moment != null }
        assertEquals(listOf("moment-draft"), d.player.adapter!!.currentList.map { it.id })
        d.close()
    }

    /** A caller that opens the moments player with a dismissal callback is told when the player closes. */
    @Test
    fun closedPlayerTellsItsCaller() {
        val d = launch()
        var dismissed = false
        BlazeSDK.playMoments(BlazeDataSourceType.Labels(BlazeWidgetLabel.atLeastOneOf("draft")), onPlayerDismissed = { dismissed = true })
        d.until("the player opens") { d.current() is MomentsActivity && d.moment != null }
        assertFalse(dismissed)
        d.close()
        d.until("the caller is told") { dismissed }
    }

    /** The moment's call to action reaches the home card's widget delegate, which leaves it to the SDK: its page opens. */
    @Test
    fun callToActionOpensItsPage() {
        val d = launch().openMoment("Overtime winner")
        d.shown.binding.ctaButton.performClick()
        d.until("the call to action opens its page") { d.current() is BlazeWebViewActivity }
        fun page(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { page(g.getChildAt(it)) } }
        assertEquals("https://www.leafs.example/recap", shadowOf(page(d.current().window.decorView)).lastLoadedUrl)
        d.current().finish()
        d.settle().close()
    }

    @After
    fun forgetMoments() {
        onDisk {
            it.momentsLikedDao.deleteAll()
            it.momentsViewedDao.deleteAll()
        }
    }

    private fun <T> onDisk(read: (BlazeDatabase) -> T): T {
        var value: T? = null
        Thread { value = read(BlazeDatabase.instance()!!) }.apply { start(); join() }
        @Suppress("UNCHECKED_CAST")
        return value as T
    }
}
