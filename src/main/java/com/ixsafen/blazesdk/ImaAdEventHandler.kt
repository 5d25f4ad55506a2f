/*
 * Turns one IMA ad event into an ad-category analytics event. handle builds ad props from the
 * event's ad info and the player's AdAnalyticsContext. It then looks for the EventActionName whose
 * value equals the event type's value. When it finds one, it tracks a default event with referring
 * props through the context. Event types with no matching action name are dropped without error.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.ads.ima.BlazeIMAHandlerEventType
import com.ixsafen.blazesdk.ads.ima.models.BlazeImaAdEvent
import com.ixsafen.blazesdk.analytics.enums.EventActionName
import com.ixsafen.blazesdk.analytics.enums.EventCategoryType
import com.ixsafen.blazesdk.analytics.models.AnalyticsEvent
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsAd
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsReferring

internal class ImaAdEventHandler(
    private val adEvent: BlazeImaAdEvent,
    private val context: AdAnalyticsContext,
) {
    fun handle() {
        val blazeAdInfo = adEvent.adInfo

        // Every ad info field is null when the event carries no ad info; the ad page id is set
        // only when the ad content's source is a MomentAdSource.
        val adProps =
            AnalyticsPropsAd(
                momentsEntryId = context.entryId,
                momentsChannelId = context.channelId,
                momentsTrackingData = context.trackingData,
                momentsStoryId = context.storyId,
                momentsItemId = context.momentId,
                momentsDuration = blazeAdInfo?.adDuration,
                adNetworkName = blazeAdInfo?.advertiserName,
                contentType = context.contentType,
                customProps = context.customProps,
                adId = blazeAdInfo?.adId,
                adTitle = blazeAdInfo?.adTitle,
                adDescription = blazeAdInfo?.adDescription,
                adSystem = blazeAdInfo?.adSystem,
                isAdSkippable = blazeAdInfo?.isSkippable,
                adsSkipTimeOffset = blazeAdInfo?.skipTimeOffset,
                adPageId = (context.adContent?.content as? MomentAdSource)?.momentModel?.id,
            )

        // The props are built even when this lookup finds no action name and nothing is tracked.
        adEvent
            .type.toEventActionName()
            ?.let { actionName ->
                context.track(
                    AnalyticsEvent.defaultEvent(
                        eventActionName = actionName,
                        categoryId = EventCategoryType.AD,
                        analyticsPropsReferring =
                            AnalyticsPropsReferring(
                                analyticsLabel = context.analyticsLabel,
                                widgetType = context.widgetType?.value,
                                pageId = context.pageId,
                            ),
                        analyticsPropsAd = adProps,
                    ),
                )
            }
    }

    // mapping from one enum space to another
    private fun BlazeIMAHandlerEventType.toEventActionName(): EventActionName? =
        EventActionName.entries.find { it.value == value }
}
