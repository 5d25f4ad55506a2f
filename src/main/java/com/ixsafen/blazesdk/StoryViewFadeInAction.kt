/*
 * Fades in the interaction view when the story it was created for is still the current playable.
 * For fill-aspect content it then sends an interaction-view analytics event.
 */
package com.ixsafen.blazesdk

import android.view.View
import android.view.animation.AnimationUtils
import com.ixsafen.blazesdk.analytics.enums.EventActionName
import com.ixsafen.blazesdk.shared.BlazeSDK

internal class StoryViewFadeInAction(private val state: StoryPlayerViewHolder, private val storyItem: BlazePlayableItem?) :
    () -> Unit {
    override fun invoke() {
        val actualCurrent = state.currentPlayable
        // Comparing ids makes a delayed run for a story that is no longer current do nothing. A
        // null storyItem never matches.
        if (actualCurrent != null && storyItem?.id == actualCurrent.id) {
            val ctx = state.interactionView
            ctx.visibility = View.VISIBLE
            val anim = AnimationUtils.loadAnimation(ctx.context, R.anim.blaze_anim_fade_in)
            // Fixes the duration at 250 ms whatever the animation resource defines.
            anim.duration = 250L
            ctx.startAnimation(anim)
            val presenter = state.listener as StoryViewerPresenter
            try {
                val vm = presenter.viewModel
                val playable = vm.currentPlayable
                val type = playable?.type
                var handledType = false
                // Only FillAspect types send an event. AdContent and any other type send nothing.
                if (type is FillAspect) {
                    handledType = true
                    val props = vm.createStoryPlayerInteractionProps(type)
                    vm.sendInteractionEvent(EventActionName.INTERACTION_VIEW, props)
                }
                if (!handledType) {
                    if (type is AdContent) {
                        //no-op
                    }
                }
            } catch (err: Throwable) {
                // Failures are reported to the global catcher and not rethrown, so the fade-in
                // already started keeps running.
                BlazeSDK.globalThrowableCatcher.invoke(err, null)
            }
        }
    }
}
