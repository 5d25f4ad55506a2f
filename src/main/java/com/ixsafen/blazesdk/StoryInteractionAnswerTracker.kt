/*
 * Sends one interaction answer to the session repository. Then, only for a stories player showing
 * a story page, and only if the send succeeded, it reports an answer event for that page.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.analytics.enums.EventActionName
import kotlinx.coroutines.CoroutineScope

/**
 * Sends an interaction's answer to the user's activity; once it is taken, a story player reports the answer for
 * the page on screen.
 */
internal class InteractionAnswerTracker(
    private val interactionID: String,
    private val interactionType: String,
    private val interactionResponse: String,
    private val playerViewModel: ProgressViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = ServiceLocator.sessionRepository.sendUserActivity(interactionType, interactionID, interactionResponse)
        val viewModel = playerViewModel as? StoriesViewModel ?: return
        // currentPlayable is read after the request returns, so the event carries whichever page
        // is current at that moment.
        val page = viewModel.currentPlayable?.type as? FillAspect ?: return
        if (result is BlazeInternalRemoteSuccess<*>) {
            viewModel.sendInteractionEvent(EventActionName.INTERACTION_ANSWER, viewModel.createStoryPlayerInteractionProps(page))
        }
    }
}
