/*
 * Sends a story page answer through the session repository. In the block given to
 * result.onSuccess, it sends an INTERACTION_ANSWER analytics event built from the view model when
 * c() returns non-null with a FillAspect type. AdContent and other types send nothing.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.analytics.enums.EventActionName
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsInteraction

internal class StoryInteractionAnswerSender(
    private val storyId: String,
    private val pageId: String,
    private val answerId: String,
    private val playerContext: StoriesViewModel,
) {
    suspend fun send() {
        val repository = ServiceLocator.sessionRepository
        val result: EmptyAbstractBaseA = repository.sendUserActivity(
            storyId,
            pageId,
            answerId,
        )

        // run makes the view model the receiver, so this in the helper calls below is
        // playerContext.
        playerContext.run {
            result.onSuccess {
                // A null result from c() skips the event.
                c()?.let { storyWithDisplayDetails ->
                    when (val contentType = storyWithDisplayDetails.type) {
                        is FillAspect -> {
                            val propsInteraction: AnalyticsPropsInteraction =
                                StoryPlayerAnalyticsHelper.createStoryPlayerInteractionProps(
                                    this,
                                    contentType,
                                )
                            StoryPlayerAnalyticsHelper.sendInteractionEvent(
                                this,
                                EventActionName.INTERACTION_ANSWER,
                                propsInteraction,
                            )
                        }

                        is AdContent -> {}

                        else -> {}
                    }
                }
            }
        }
    }
}
