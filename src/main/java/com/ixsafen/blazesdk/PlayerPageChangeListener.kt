/*
 * Ties the story pager's callbacks to StoryViewerPresenter: playback pauses while dragging, input
 * locks while settling, and a page selected mid-motion is deferred through pendingAction until the
 * pager is idle. It also tags each move as a swipe or a skip and tracks the furthest page reached.
 */
package com.ixsafen.blazesdk

import androidx.viewpager2.widget.ViewPager2
import com.ixsafen.blazesdk.analytics.enums.EventExitTrigger

internal class PlayerPageChangeListener(private val controller: StoryViewerPresenter) :
    ViewPager2.OnPageChangeCallback() {

    override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)
        when (state) {
            ViewPager2.SCROLL_STATE_IDLE -> {
                controller.viewModel.dragState = DragState.IDLE

                val pagerState = controller.binding
                pagerState?.blazeStoriesViewPager?.isUserInputEnabled = true
                val pendingAction = controller.pendingAction
                if (pendingAction != null) {
                    // A deferred page change runs in place of resuming playback.
                    pendingAction.invoke()
                } else {
                    controller.viewModel.updatePlayState(true)
                }
            }

            ViewPager2.SCROLL_STATE_DRAGGING -> {
                controller.viewModel.dragState = DragState.DRAGGING_VIEW_PAGER
                controller.viewModel.updatePlayState(false)
                val pagerState = controller.binding
                // A fake drag means the move was started in code, so the exit is recorded as SKIP,
                // while a finger drag counts as SWIPE.
                val isSkipped = pagerState?.blazeStoriesViewPager?.isFakeDragging ?: false
                controller.exitTrigger =
                    if (isSkipped) EventExitTrigger.SKIP else EventExitTrigger.SWIPE
            }

            ViewPager2.SCROLL_STATE_SETTLING -> {
                val pagerState = controller.binding
                // Blocks touches until the scroll settles, and IDLE turns input back on.
                pagerState?.blazeStoriesViewPager?.isUserInputEnabled = false
            }
        }
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        controller.viewModel.updateMaxReachedIndex(position)

        val pagerState = controller.binding
        val viewPager2IsIdle = pagerState?.blazeStoriesViewPager?.isPagerIdle() ?: false
        // Navigates right away only when the pager is idle; otherwise it queues
        // setCurrentPageIndex for IDLE, and a missing binding counts as not idle.
        if (viewPager2IsIdle) {
            controller.navigateToPage(position, exitTrigger = controller.exitTrigger)
        } else {
            controller.pendingAction = { controller.setCurrentPageIndex(position) }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        // Treat the next page as current as soon as it starts scrolling into view
        if (positionOffsetPixels > 0) {
            // For example, position 2 with a 30-pixel offset records index 3.
            controller.viewModel.updateMaxReachedIndex(position + 1)
        }
    }
}
