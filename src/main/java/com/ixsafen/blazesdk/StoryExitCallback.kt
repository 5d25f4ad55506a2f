/*
 * Handles skip and swipe exits from the story viewer. Each one triggers haptic feedback when the
 * pager's root view has a context, then calls exit on the presenter with the matching trigger.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.analytics.enums.EventExitTrigger

internal class StoryExitCallback(
    private val owner: StoryViewerPresenter
) : ExitListener {
    
    override fun onSkip() {
        owner.viewModel
        // If the pager state, root view or context is missing, the feedback is skipped but exit
        // still runs.
        owner.pagerState?.rootView?.context?.let {
            ActivityUtils.triggerHapticFeedback(it)
        }
        owner.exit(EventExitTrigger.SKIP)
    }

    override fun onSwipe() {
        owner.viewModel
        owner.pagerState?.rootView?.context?.let {
            ActivityUtils.triggerHapticFeedback(it)
        }
        owner.exit(EventExitTrigger.SWIPE)
    }
}
