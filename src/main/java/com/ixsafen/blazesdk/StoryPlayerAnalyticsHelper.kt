/*
 * Builds analytics property objects from a StoriesViewModel's current playable and sends them as
 * interaction, story or ad events. The page-start, page-exit and story-start hooks read
 * currentPlayable() and branch on whether its type is a FillAspect story page or an AdContent.
 * They assemble props through the create and build helpers and hand them to the send functions,
 * which wrap them with AnalyticsEventFactory.defaultEvent and pass them to trackAnalyticsEvent.
 * Mute state, progress and duration are read from the view model when each event is built, so the
 * exit hook must run while the exiting page is still the current playable.
 */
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
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsReferring
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsStory
import com.ixsafen.blazesdk.delegates.models.BlazePlayerEvent
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.delegates.models.OnStoryStartParams
import com.ixsafen.blazesdk.shared.BlazeSDK

// Analytics models and events for the story player

// INTERACTION EVENT ACTIONS

/**
 * Creates an interaction event for stories
 * @receiver (StoriesViewModel) : The primary layer controlling story playback
 * @param type (FillAspect) : The content record
 */
internal fun StoriesViewModel.createStoryPlayerInteractionProps(
    type: FillAspect,
    playbackActionMethod: PlaybackActionMethod? = null
): AnalyticsPropsInteraction {
    // Passes straight through to buildInteractionProps, except that playbackActionMethod defaults
    // to null here.
    return buildInteractionProps(type, playbackActionMethod)
}

// STORY EVENT ACTIONS

/**
 * Called when a story page starts
 * @receiver (StoriesViewModel) : The primary layer controlling story playback
 */
internal fun StoriesViewModel.onPageStart() {
    val currentPlayable = this.currentPlayable()
    // A null playable, or a playable of any other type, sends nothing.
    when (val content = currentPlayable?.type) {
        is FillAspect -> {
            val props = createStoryPlayerProps(type = content)
            // The page-start event carries only the base story props, with no navigation, duration
            // or progress fields.
            sendStoryEvent(EventActionName.STORY_PAGE_START, props)
        }
        is AdContent -> {
            // Sets the tracker's ad index to 0 and binds it to this ad before any pixel lookup, so
            // the lookups below resolve against the ad being opened.
            this.adPixelTracker.apply {
                this.adIndex = 0
                this.adModel = content.adModel
                // OPENED_AD is reported before AD_PAGE_START. If a pixel is missing it is skipped,
                // and the custom native ads handler, if set, is still notified.
                this.getPixel(BlazeTrackingPixel.PixelAdsEvents.OPENED_AD)?.let {
                    sendPixel(it)
                }
                BlazeSDK.googleCustomNativeAdsHandler?.onAdEvent(
                    BlazeGoogleCustomNativeAdsHandler.EventType.OPENED_AD,
                    content.adModel
                )

                this.getPixel(BlazeTrackingPixel.PixelAdsEvents.AD_PAGE_START)?.let {
                    sendPixel(it)
                }
                BlazeSDK.googleCustomNativeAdsHandler?.onAdEvent(
                    BlazeGoogleCustomNativeAdsHandler.EventType.AD_PAGE_START,
                    content.adModel
                )

                // The ad model is marked invalid only after both its pixels and its handler events
                // have gone out.
                content.adModel.isValid = false
            }
            val props = createStoryPlayerAdProps(type = content)
            // The AD_VIEW analytics event follows the pixel and handler reporting.
            sendAdEvent(EventActionName.AD_VIEW, props)
        }
        else -> Unit
    }
}

/**
 * Called when a story is finished playing
 * @receiver (StoriesViewModel) : The primary layer controlling story playback
 * @param navigationDirection (EventNavigationDirection) : The direction the player will move to after exit
 */
internal fun StoriesViewModel.onPageExit(
    navigationDirection: EventNavigationDirection?
) {
    val currentPlayable = this.currentPlayable()
    when (val content = currentPlayable?.type) {
        is FillAspect -> {
            // Only exactly 100 percent progress counts as an automatic advance. Anything lower,
            // such as 99 when the user taps ahead, is recorded as manual.
            val navigationType = if (this.progressPercent() == 100) {
                EventNavigationType.AUTOMATIC
            } else EventNavigationType.MANUAL
            // Unlike the start events, exit events include the page duration and the viewed
            // percent.
            val props = createStoryPlayerProps(
                type = content,
                navigationType = navigationType,
                navigationDirection = navigationDirection,
                includeDuration = true,
                includeProgress = true
            )
            sendStoryEvent(EventActionName.STORY_PAGE_EXIT, props)
        }
        is AdContent -> {
            // Ad exits also include duration and progress, but the ad props carry no navigation
            // fields.
            val props = createStoryPlayerAdProps(
                type = content,
                includeDuration = true,
                includeProgress = true
            )
            sendAdEvent(EventActionName.AD_EXIT, props)
        }
        else -> Unit
    }
}

/**
 * Called when the player first opens
 * @receiver (StoriesViewModel) : The primary layer controlling story playback
 */
internal fun StoriesViewModel.onStoryStart() {
    val currentPlayable = this.currentPlayable()
    when (val content = currentPlayable?.type) {
        is FillAspect -> {
            // The stored startTrigger is the only thing that sets these props apart from
            // page-start props.
            val props= createStoryPlayerProps(
                type = content,
                eventStartTrigger = this.startTrigger
        )
            sendStoryEvent(EventActionName.STORY_START, props)

            // Besides analytics, this broadcasts OnStoryStart with the story id under this view
            // model's broadcasterId.
            BroadcastHelper.sendPlayerEvent(type = BlazePlayerType.STORIES, broadcasterId = this.broadcasterId, event = BlazePlayerEvent.OnStoryStart(
                OnStoryStartParams(storyId = content.story.id)))
        }
        is AdContent -> {
            // No event for player start when ad first
        }
        else -> Unit
    }
}

// CONTENT EVENTS SHARED PROPS

internal fun StoriesViewModel.buildInteractionProps(
    type: FillAspect,
    playbackActionMethod: PlaybackActionMethod?
): AnalyticsPropsInteraction {
    val story = type.story
    val page = type.page
    // A null LiveData value counts as unmuted.
    val state = if (this.isMutedLive.value == true) AudioState.MUTE else AudioState.UNMUTE
    val entities = if (FeatureFlags.areEntitiesEnabled()) story.entities else null

    val storyPlayerProps = AnalyticsPropsInteraction(
        content_type = ContentType.STORY,
        content_id = story.id,
        page_id = page.id,
        content_title = story.title,
        interaction_id = page.interaction?.id,
        interaction_type = page.interaction?.type,
        user_answer = page.interaction?.userAnswer,
        playback_action_method = playbackActionMethod,
        audio_state = state,
    )

    return storyPlayerProps
}

internal fun StoriesViewModel.createStoryPlayerProps(
    type: FillAspect,
    navigationType: EventNavigationType? = null,
    navigationDirection: EventNavigationDirection? = null,
    eventStartTrigger: EventStartTrigger? = null,
    eventExitTrigger: EventExitTrigger? = null,
    method: PlaybackActionMethod? = null,
    includeDuration: Boolean = false,
    includeProgress: Boolean = false
): AnalyticsPropsStory {
    val story = type.story
    val selectedPage = type.page
    val state = if (this.isMutedLive.value == true) AudioState.MUTE else AudioState.UNMUTE
    // Gives -1 when the selected page is not in the story's page list.
    val positionIndex = story.pages.indexOf(selectedPage)
    val progressPercent =
        if (includeProgress) this.progressPercent() else null
    // The duration is divided by 1000, so 4500 becomes 4.5, and it is then truncated to 4 when
    // passed through toInt() below.
    val duration =
        if (includeDuration) this.duration().toDouble().div(1000.toDouble()) else null
    // Entry metadata is sent only when the entities feature flag is on, and is null otherwise.
    val entities = if (FeatureFlags.areEntitiesEnabled()) story.entities else null

    val storyPlayerProps = AnalyticsPropsStory(
        widget_instance_id = this.entryId,
        story_id = story.id, // idStory
        story_title = story.title, // nameStory
        story_page_id = selectedPage.id,
        story_page_index = positionIndex,
        story_index = story.serverIndex,
        story_page_navigation_type = navigationType,
        story_page_navigation_direction = navigationDirection,
        story_start_trigger = eventStartTrigger,
        story_exit_trigger = eventExitTrigger,
        story_page_duration = duration?.toInt(),
        story_page_duration_viewed_percent = progressPercent?.toDouble(),
        playback_action_method = method,
        audio_state = state,
        entry_metadata = entities,
    )

    return storyPlayerProps
}

// AD EVENTS SHARED PROPS

internal fun StoriesViewModel.createStoryPlayerAdProps(
    type: AdContent,
    eventExitTrigger: EventExitTrigger? = null,
    method: PlaybackActionMethod? = null,
    includeDuration: Boolean = false,
    includeProgress: Boolean = false
): AnalyticsPropsAd {
    val adModel = type.adModel
    val state = if (this.isMutedLive.value == true) AudioState.MUTE else AudioState.UNMUTE
    val progressPercent =
        if (includeProgress) this.progressPercent() else null
    // Unlike the story props, the ad duration keeps its fraction, so 4500 is sent as 4.5.
    val duration =
        if (includeDuration) this.duration().toDouble().div(1000.toDouble()) else null
    // An ad has no story of its own, so entry metadata comes from the first FillAspect in the
    // current playlist. With no playlist or no story page, it is null.
    val currentlyPlayingPlayable = this.currentPlaylist()
    val currentStory = currentlyPlayingPlayable?.playables
        ?.firstNotNullOfOrNull { it.type as? FillAspect }
        ?.story
    val entities = if (FeatureFlags.areEntitiesEnabled()) currentStory?.entities else null

    val adProps = AnalyticsPropsAd(
        entry_id = this.entryId,
        advertiser_name = adModel.analyticsData?.get("advertiserName"),
        content_type = ContentType.STORY,
        playback_action_method = method,
        audio_state = state,
        advertiser_id = adModel.analyticsData?.get("advertiserId"),
        campaign_id = adModel.analyticsData?.get("campaignId"),
        campaign_name = adModel.analyticsData?.get("campaignName"),
        ad_server = adModel.analyticsData?.get("adServer"),
        ad_exit_trigger = eventExitTrigger,
        ad_duration = duration,
        ad_duration_viewed_percent = progressPercent?.toDouble(),
        entry_metadata = entities,
    )

    return adProps
}

// SENDING EVENT

internal fun StoriesViewModel.sendInteractionEvent(
    eventAction: EventActionName,
    interactionProps: AnalyticsPropsInteraction
) {
    // Interaction events carry no referring block, unlike story and ad events.
    val event = AnalyticsEventFactory.defaultEvent(
        eventAction = eventAction,
        eventCategory = EventCategoryType.INTERACTION,
        interaction = interactionProps,
    )
    this.trackAnalyticsEvent(event)
}

internal fun StoriesViewModel.sendStoryEvent(
    eventAction: EventActionName,
    storyProps: AnalyticsPropsStory
) {
    // The referring block identifies the widget by channelId and widgetType, together with the
    // entry id.
    val event = AnalyticsEventFactory.defaultEvent(
        eventAction = eventAction,
        eventCategory = EventCategoryType.STORY,
        referring = AnalyticsPropsReferring(
            widget_id = this.channelId,
            widget_type = this.widgetType,
            entry_id = this.entryId,
        ),
        story = storyProps,
    )

    this.trackAnalyticsEvent(event)
}

internal fun StoriesViewModel.sendAdEvent(
    eventAction: EventActionName,
    adProps: AnalyticsPropsAd
) {
    // Uses the same referring block as sendStoryEvent, with the ad props filed under the AD
    // category.
    val event = AnalyticsEventFactory.defaultEvent(
        eventAction = eventAction,
        eventCategory = EventCategoryType.AD,
        referring = AnalyticsPropsReferring(
            widget_id = this.channelId,
            widget_type = this.widgetType,
            entry_id = this.entryId,
        ),
        ad = adProps,
    )

    this.trackAnalyticsEvent(event)
}
