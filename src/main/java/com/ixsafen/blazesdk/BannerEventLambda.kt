/*
 * Turns banner handler events into AD-category analytics events, using context from the story
 * player's view model.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.ads.banners.BlazeGAMBannerHandlerEventType
import com.ixsafen.blazesdk.analytics.enums.ContentType
import com.ixsafen.blazesdk.analytics.enums.EventCategoryType
import com.ixsafen.blazesdk.analytics.models.AnalyticsEvent
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsAd
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsReferring

internal class BannerEventLambda(private val owner: StoryPlayerViewHolder) : (BlazeGAMBannerHandlerEventType, String) -> Unit {
    override fun invoke(eventType: BlazeGAMBannerHandlerEventType, adUnitId: String) {
        // The holder's listener must be a StoryViewerPresenter, because any other listener makes
        // this cast throw.
        val viewModel = (owner.listener as StoryViewerPresenter).viewModel
        // This is the first FillAspect playable that carries a story, or null when there is no
        // playlist or no such playable.
        val story =
            viewModel.currentPlaylist?.playables?.firstNotNullOfOrNull { (it.type as? FillAspect)?.story }
        val ad = AnalyticsPropsAd(
            entry_id = viewModel.entryId,
            content_type = ContentType.STORY,
        )
        // The event action comes from the handler event type, and widget_id is the story's id, or
        // the channel id when no story was found.
        viewModel.trackAnalyticsEvent(
            AnalyticsEventFactory.defaultEvent(
                eventAction = eventType.toAnalyticEventActionName(),
                eventCategory = EventCategoryType.AD,
                referring = AnalyticsPropsReferring(
                    entry_id = viewModel.entryId,
                    widget_type = viewModel.widgetType,
                    widget_id = story?.id ?: viewModel.channelId
                ),
                ad = ad
            )
        )
    }
}
