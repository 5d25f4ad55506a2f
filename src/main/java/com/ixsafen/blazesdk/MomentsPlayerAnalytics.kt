package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.ads.custom_native.BlazeGoogleCustomNativeAdsHandler
import com.ixsafen.blazesdk.ads.custom_native.models.BlazeTrackingPixel
import com.ixsafen.blazesdk.analytics.enums.AudioState
import com.ixsafen.blazesdk.analytics.enums.ContentType
import com.ixsafen.blazesdk.analytics.enums.EventActionName
import com.ixsafen.blazesdk.analytics.enums.EventCategoryType
import com.ixsafen.blazesdk.analytics.enums.EventExitTrigger
import com.ixsafen.blazesdk.analytics.enums.EventNavigationDirection
import com.ixsafen.blazesdk.analytics.enums.EventNavigationType
import com.ixsafen.blazesdk.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.analytics.enums.PlaybackActionMethod
import com.ixsafen.blazesdk.analytics.models.AnalyticsEvent
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsAd
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsInteraction
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsMoments
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsReferring
import com.ixsafen.blazesdk.delegates.models.BlazePlayerEvent
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.delegates.models.OnMomentStartParams
import com.ixsafen.blazesdk.shared.BlazeSDK

/**
 * Builds an [AnalyticsPropsInteraction] for the interaction of the given moment.
 *
 * @receiver The [MomentsPlayerViewModel] providing the player state.
 * @param playable The [MomentItem] currently being played.
 * @param method Optional [PlaybackActionMethod] that initiated the interaction.
 * @return The [AnalyticsPropsInteraction] describing the moment's interaction.
 */
internal fun MomentsPlayerViewModel.createMomentPlayerInteractionProps(
    playable: MomentItem,
    method: PlaybackActionMethod? = null
): AnalyticsPropsInteraction {
    val moment = playable.moment

    return AnalyticsPropsInteraction(
        content_type = ContentType.MOMENT,
        content_id = moment.id,
        content_title = moment.title,
        interaction_id = moment.interaction?.id,
        interaction_type = moment.interaction?.type,
        user_answer = moment.interaction?.userAnswer,
        playback_action_method = method,
        audio_state = if (isMutedLive.value == true) AudioState.MUTE else AudioState.UNMUTE,
    )
}


/**
 * Fires the analytics event for opening a moment or ad:
 * - `MOMENT_START` if the current item is a [MomentItem]
 * - `AD_VIEW` if the current item is an [AdContent] and the moment index is 0
 *
 * Only sends events if the current item is either [MomentItem] or [AdContent].
 *
 * @receiver The [MomentsPlayerViewModel] holding the playback state.
 */
internal fun MomentsPlayerViewModel.trackOpen() {
    when (val contentType = currentPlayable?.type) {
        is MomentItem -> {
            val moment = createMomentsPlayerProps(contentType)
            sendMomentEvent(EventActionName.MOMENT_START, moment)
            // The start broadcast needs the playable's id as the step identifier, so it is skipped
            // when that id is null while MOMENT_START is still sent.
            currentPlayable?.id?.let {
                BroadcastHelper.sendPlayerEvent(
                    type = BlazePlayerType.MOMENTS,
                    broadcasterId = broadcasterId,
                    event = BlazePlayerEvent.OnMomentStart(
                        params = OnMomentStartParams(
                            momentId = it
                        )
                    )
                )
            }
        }
        is AdContent -> {
            // Ad opening is reported only when the moment index is 0; at any other index an ad
            // produces no open pixels, handler events or AD_VIEW.
            if (momentIndex == 0) {
                // Start tracking the opened ad and report its opening and page start
                val tracker = adPlaybackTracker
                val adModel = contentType.adModel
                // The tracker is reset to step 0 and pointed at this ad before any pixel is looked
                // up, because getPixel reads from the tracker's current ad model.
                tracker.progressStep = 0
                tracker.adModel = adModel
                // OPENED_AD goes out before AD_PAGE_START, both as a pixel and to the native ads
                // handler; a missing pixel skips only the pixel, not the handler call.
                tracker.getPixel(BlazeTrackingPixel.PixelAdsEvents.OPENED_AD)?.let {
                    tracker.sendPixel(it)
                }
                BlazeSDK.googleCustomNativeAdsHandler?.onAdEvent(
                    eventType = BlazeGoogleCustomNativeAdsHandler.EventType.OPENED_AD,
                    adModel = adModel,
                )
                tracker.getPixel(BlazeTrackingPixel.PixelAdsEvents.AD_PAGE_START)?.let {
                    tracker.sendPixel(it)
                }
                BlazeSDK.googleCustomNativeAdsHandler?.onAdEvent(
                    eventType = BlazeGoogleCustomNativeAdsHandler.EventType.AD_PAGE_START,
                    adModel = adModel,
                )
                // The ad model is marked invalid once its opening has been reported.
                adModel.isValid = false
                val adEntities = createMomentsPlayerAdProps(contentType)
                sendAdEvent(EventActionName.AD_VIEW, adEntities)
            }
        }
        else -> {}
    }
}

/**
 * Fires the analytics event for pausing a moment or an ad:
 * - `AD_PLAYBACK_PAUSE` if the current item is an [AdContent]
 * - `PLAYBACK_PAUSE` if the current item is a [MomentItem]
 *
 * Emits both the main pause event and (optionally) an interaction pause event if the moment has an interaction.
 * Does nothing if the current item is not a [MomentItem] or an [AdContent].
 *
 * @receiver The [MomentsPlayerViewModel] holding the playback state.
 */
internal fun MomentsPlayerViewModel.trackPause() {
    when (val contentType = currentPlayable?.type) {
        is MomentItem -> {
            val method = PlaybackActionMethod.PRESS
            val moment = createMomentsPlayerProps(contentType, playbackMethod = method)
            sendMomentEvent(EventActionName.PLAYBACK_PAUSE, moment)
            // A second event in the INTERACTION category is sent only for moments that carry an
            // interaction, and with the same PRESS method as the main event.
            if (contentType.moment.interaction != null) {
                val interactionProps = createMomentPlayerInteractionProps(contentType, method)
                sendInteractionEvent(EventActionName.PLAYBACK_PAUSE, interactionProps)
            }
        }
        is AdContent -> {
            // The tracker's pause state is updated before the AD_PLAYBACK_PAUSE event is built.
            adPlaybackTracker.pause()
            val ad = createMomentsPlayerAdProps(contentType, playbackMethod = PlaybackActionMethod.PRESS)
            sendAdEvent(EventActionName.AD_PLAYBACK_PAUSE, ad)
        }
        else -> {}
    }
}

/**
 * Constructs and returns an [AnalyticsPropsAd] instance capturing playback and video/moment context for an ad.
 *
 * @receiver The [MomentsPlayerViewModel] containing current playback state and track info.
 * @param playable The [AdContent] representing the current ad being played.
 * @param exitTrigger Optional [EventExitTrigger] of the exit.
 * @param playbackMethod Optional [PlaybackActionMethod] that triggered the playback action.
 * @param appendDuration Whether to include the duration in the event properties.
 * @param appendWatched Whether to include the watched percentage in the event properties.
 *
 * @return A fully-populated [AnalyticsPropsAd] instance for ad events.
 */
internal fun MomentsPlayerViewModel.createMomentsPlayerAdProps(
    playable: AdContent,
    exitTrigger: EventExitTrigger? = null,
    playbackMethod: PlaybackActionMethod? = null,
    appendDuration: Boolean = false,
    appendWatched: Boolean = false,
): AnalyticsPropsAd {
    val ad = playable.adModel
    val progressPercent = if (appendWatched) getProgressPercent() else null
    // Same millisecond-to-second conversion as for moments: 30000 ms is reported as 30.0.
    val adDuration = if (appendDuration) getDuration().toDouble() / 1000 else null
    // The ad itself is the current playable here, so this cast to MomentItem yields null and the
    // moment id, title and entities are sent as null.
    val momentItem = (currentPlayable?.type as? MomentItem)
    val moment = momentItem?.moment
    // Entities are attached only while the feature flag is enabled; otherwise the field is null
    // even when the moment has entities.
    val entities = moment?.entities.takeIf { FeatureFlags.isEnabled() }

    return AnalyticsPropsAd(
        content_type = ContentType.MOMENT,
        entry_id = entryId,
        playback_action_method = playbackMethod,
        audio_state = if (isMutedLive.value == true) AudioState.MUTE else AudioState.UNMUTE,
        advertiser_id = ad.analyticsData["advertiser_id"],
        campaign_id = ad.analyticsData["campaign_id"],
        campaign_name = ad.analyticsData["campaign_name"],
        ad_server = ad.analyticsData["ad_server"],
        advertiser_name = ad.analyticsData["advertiser_name"],
        ad_exit_trigger = exitTrigger,
        ad_duration = adDuration,
        ad_duration_viewed_percent = progressPercent?.toDouble(),
        entry_metadata = entities,
    )
}

/**
 * Constructs and returns an [AnalyticsPropsMoments] instance capturing playback and user interaction
 * context for a moment.
 *
 * @receiver The [MomentsPlayerViewModel] holding the current playback and player state.
 * @param playable The [MomentItem] currently playing.
 * @param navigationType The [EventNavigationType] of the navigation, if any.
 * @param navigationDirection The [EventNavigationDirection] indicating navigation (previous/next).
 * @param startTrigger Reason why the moment started.
 * @param exitTrigger Reason why the moment ended.
 * @param playbackMethod Optional [PlaybackActionMethod] used to initiate an action (play, pause, etc).
 * @param appendDuration Whether to include the total duration of the moment.
 * @param addWatchedPercent Whether to include the percentage of the moment watched.
 *
 * @return A fully populated [AnalyticsPropsMoments] instance representing analytics data for the moment.
 */
internal fun MomentsPlayerViewModel.createMomentsPlayerProps(
    playable: MomentItem,
    navigationType: EventNavigationType? = null,
    navigationDirection: EventNavigationDirection? = null,
    startTrigger: EventStartTrigger? = null,
    exitTrigger: EventExitTrigger? = null,
    playbackMethod: PlaybackActionMethod? = null,
    appendDuration: Boolean = false,
    addWatchedPercent: Boolean = false,
    ): AnalyticsPropsMoments {
    val moment = playable.moment
    val progressPercent = if (addWatchedPercent) getProgressPercent() else null
    // Duration is held in milliseconds and reported in seconds, e.g. 15500 ms becomes 15.5.
    val durationSeconds =
        if (appendDuration) getDuration().toDouble() / 1000 else null
    // indexOf yields -1 when the current playable is not in the queue or is null, so the rank is
    // -1 in those cases; the takeIf keeps any other negative result at -1 as well.
    val index = queueFlow.value.indexOf(currentPlayable).takeIf { it >= 0 } ?: -1
    val entities = moment.entities.takeIf { FeatureFlags.isEnabled() }

    return AnalyticsPropsMoments(
        session_id = instanceId,
        moment_id = moment.id,
        moment_title = moment.title,
        moment_rank = index,
        moment_navigation_type = navigationType,
        moment_navigation_direction = navigationDirection,
        moment_start_trigger = startTrigger,
        moment_exit_trigger = exitTrigger,
        moment_duration = durationSeconds?.toInt(),
        moment_duration_viewed_percent = progressPercent?.toDouble(),
        playback_action_method = playbackMethod,
        audio_state = if (isMutedLive.value == true) AudioState.MUTE else AudioState.UNMUTE,
        moment_index = momentIndex,
        entry_metadata = entities,
    )
}

/**
 * Triggers a `PLAYBACK_PLAY` event:
 * - `AD_PLAYBACK_PLAY` if current item is [AdContent]
 * - `PLAYBACK_PLAY` if current item is a [MomentItem]
 *
 * @receiver The [MomentsPlayerViewModel] representing the current player state.
 */
internal fun MomentsPlayerViewModel.trackPlay() {
    when (val contentType = currentPlayable?.type) {
        is MomentItem -> {
            val method = PlaybackActionMethod.PRESS
            val moment =
                createMomentsPlayerProps(contentType, playbackMethod = method)
            sendMomentEvent(EventActionName.PLAYBACK_PLAY, moment)
            if (contentType.moment.interaction != null) {
                val interactionProps = createMomentPlayerInteractionProps(contentType, method)
                sendInteractionEvent(EventActionName.PLAYBACK_PLAY, interactionProps)
            }
        }
        is AdContent -> {
            // The tracker's play state is updated before the AD_PLAYBACK_PLAY event is built.
            adPlaybackTracker.resume()
            val ad =
                createMomentsPlayerAdProps(contentType, playbackMethod = PlaybackActionMethod.PRESS)
            sendAdEvent(EventActionName.AD_PLAYBACK_PLAY, ad)
        }
        else -> {}
    }
}

/**
 * Triggers a `CTA_CLICK` analytics event:
 * - `AD_CLICK` if the current item is an [AdContent]
 * - `CTA_CLICK` if the current item is a [MomentItem]
 *
 * Also fires the `CTA_CLICKED` event to the [BlazeGoogleCustomNativeAdsHandler] if the current item is an ad.
 *
 * @receiver The [MomentsPlayerViewModel] containing current playback state.
 */
internal fun MomentsPlayerViewModel.trackCtaClick() {
    when (val contentType = currentPlayable?.type) {
        is MomentItem -> {
            val moment = createMomentsPlayerProps(contentType)
            sendMomentEvent(EventActionName.CTA_CLICK, moment)
        }
        is AdContent -> {
            // The handler gets the ad model the tracker holds, which trackOpen sets, rather than
            // the one in the current content; without a tracked ad only AD_CLICK is sent.
            adPlaybackTracker.adModel?.let {
                BlazeSDK.googleCustomNativeAdsHandler?.onAdEvent(
                    eventType = BlazeGoogleCustomNativeAdsHandler.EventType.CTA_CLICKED,
                    adModel = it,
                )
            }
            val adEntities =
                createMomentsPlayerAdProps(contentType)
            sendAdEvent(EventActionName.AD_CLICK, adEntities)
        }
        else -> {}
    }
}

/**
 * Fires the analytics event when a user exits a moment or ad:
 * - `MOMENT_EXIT` if the current item is a [MomentItem]
 * - `AD_EXIT` if the current item is an [AdContent]
 *
 * Captures watch progress and duration.
 *
 * @receiver The [MomentsPlayerViewModel] containing current playback state.
 * @param navigationDirection The [EventNavigationDirection] that caused the exit.
 */
internal fun MomentsPlayerViewModel.trackExit(
    navigationDirection: EventNavigationDirection,
) {
    when (val contentType = currentPlayable?.type) {
        is MomentItem -> {
            // Exit events always carry duration and watched percentage, and moment exits are
            // always reported as MANUAL navigation.
            val moment = createMomentsPlayerProps(
                contentType,
                navigationType = EventNavigationType.MANUAL,
                navigationDirection = navigationDirection,
                appendDuration = true,
                addWatchedPercent = true
            )
            sendMomentEvent(EventActionName.MOMENT_EXIT, moment)
        }
        is AdContent -> {
            val moment = createMomentsPlayerAdProps(contentType, appendDuration = true, appendWatched = true)
            sendAdEvent(EventActionName.AD_EXIT, moment)
        }
        else -> {}
    }
}

/**
 * Sends an analytics event for an ad-related action.
 */
internal fun MomentsPlayerViewModel.sendAdEvent(
    eventAction: EventActionName,
    adProps: AnalyticsPropsAd,
) {
    trackAnalyticsEvent(
        AnalyticsEventFactory.defaultEvent(
            eventAction = eventAction,
            eventCategory = EventCategoryType.AD,
            ad = adProps,
            referring = AnalyticsPropsReferring(
                entry_id = entryId,
                widget_type = widgetType,
            ),
        ),
    )
}

/**
 * Sends an analytics event for a moment-related action.
 */
internal fun MomentsPlayerViewModel.sendMomentEvent(
    eventAction: EventActionName,
    momentsProps: AnalyticsPropsMoments,
) {
    trackAnalyticsEvent(
        AnalyticsEventFactory.defaultEvent(
            eventAction = eventAction,
            eventCategory = EventCategoryType.MOMENT,
            moments = momentsProps,
            referring = AnalyticsPropsReferring(
                entry_id = entryId,
                widget_type = widgetType,
            ),
        ),
    )
}

/**
 * Sends an analytics event for a moment-interaction action.
 */
internal fun MomentsPlayerViewModel.sendInteractionEvent(
    eventAction: EventActionName,
    interactionProps: AnalyticsPropsInteraction,
) {
    // Interaction events are sent without referring props, unlike ad and moment events, which
    // carry entry id, widget type and channel id.
    trackAnalyticsEvent(
        AnalyticsEventFactory.defaultEvent(
            eventAction = eventAction,
            eventCategory = EventCategoryType.INTERACTION,
            interaction = interactionProps,
        ),
    )
}
