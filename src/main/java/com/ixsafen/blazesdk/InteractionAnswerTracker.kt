/*
 * Builds a suspend action that sends the user's answer through the session repository. Only when
 * that send succeeds and the current playable is a moment item does it send an INTERACTION_ANSWER
 * event with interaction props. Ads, no playable or a failed send track nothing.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.analytics.enums.EventActionName

internal fun trackInteractionAnswer(
    momentId: String,
    interactionId: String,
    answerId: String,
    player: MomentsPlayerViewModel,
): suspend () -> Unit = {
    val sendUserActivity =
        CoreDI.sessionRepository.sendUserActivity(
            momentId = momentId,
            interactionId = interactionId,
            answerId = answerId,
        )

    if (sendUserActivity is DataSuccess) {
        when (val playable = player.currentPlayable?.type) {
            is MomentItem -> {
                player.sendInteractionEvent(
                    EventActionName.INTERACTION_ANSWER,
                    createMomentPlayerInteractionProps(player, playable),
                )
            }

            is AdContent -> {}
            null -> {}
        }
    }
}
