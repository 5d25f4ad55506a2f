/*
 * Turns a navigation request into either an exit from the story viewer or a simulated swipe on its
 * view pager. When the pair's Boolean is set, the viewer exits instead of paging. The action picks
 * the swipe direction, which is flipped for right-to-left layouts. Any thrown error goes to the
 * SDK's global throwable catcher.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.analytics.enums.EventExitTrigger
import com.ixsafen.blazesdk.shared.BlazeSDK

internal class StoryNavigationFakeDragHandler(private val presenter: StoryViewerPresenter) : (Pair<Boolean, NavigationAction>) -> Unit {

    override fun invoke(pair: Pair<Boolean, NavigationAction>) {
        runCatching {
            // Does nothing when the binding is already gone.
            val viewPager = presenter.binding?.blazeStoriesViewPager ?: return
            val direction = when (pair.second) {
                NavigationAction.NEXT -> {
                    if (pair.first) {
                        presenter.exitWithTrigger(eventExitTrigger = EventExitTrigger.SKIP)
                        return
                    } else {
                        // In a right-to-left layout the next page lies backward in drag terms, so
                        // the direction is reversed.
                        if (viewPager.isRtl()) SwipeDirection.BACKWARD else SwipeDirection.FORWARD
                    }
                }

                NavigationAction.PREV -> {
                    if (pair.first) {
                        presenter.exitWithTrigger(eventExitTrigger = EventExitTrigger.STORIES_COMPLETED)
                        return
                    } else {
                        if (viewPager.isRtl()) SwipeDirection.FORWARD else SwipeDirection.BACKWARD
                    }
                }

                else -> return
            }

            // Spread a 100px drag over ten steps lasting 200 ms in total (a negative offset drags towards the next page)
            val distanceToMove = -100f / 10 * direction.step
            val durationToSpanInMs = 200L
            val segments = 10

            // Start the fake drag
            viewPager.beginFakeDrag()

            for (i in 1..segments) {
                viewPager.fakeDragBy(distanceToMove)
                // Sleeps 200 / 10 = 20 ms between steps and blocks the calling thread while doing
                // so.
                Thread.sleep(durationToSpanInMs / segments)
            }

            // End the fake drag
            viewPager.endFakeDrag()
        }.onFailure { throwable ->
            BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
        }
    }
}
