/*
 * Shows or hides the story viewer's interaction-blocking overlay on request. While the overlay is
 * shown, it gets a click listener that does nothing, so taps are consumed by the overlay rather
 * than reaching the views beneath it.
 */
package com.ixsafen.blazesdk

import android.view.View

 internal class BlockInteractionLambda(private val owner: StoryViewerPresenter) : (suspend (Boolean) -> kotlin.Unit) {

    override suspend fun invoke(blockInteraction: Boolean) {
        // Returns without changing anything if the presenter has no binding.
        val pagerState =  owner.binding ?: return
        with(pagerState.blazeStoriesBlockUserInteraction) {
            if (blockInteraction) {
                setVisible()
                setOnClickListener(::onBlockInteractionClick)
            } else {
                setGone()
            }
        }
    }

    companion object {
        fun onBlockInteractionClick(view: View) {
            // Nothing is here intentionally
        }
    }
}
