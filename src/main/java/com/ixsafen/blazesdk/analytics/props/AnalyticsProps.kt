/*
 * Declares the analytics payload sections as parcelable data classes, one per subject (user,
 * referring widget, story, moment, widget, ad, interaction, device), plus three single-value
 * wrappers. Property names are snake_case as they stand, and every property is nullable with a
 * null default, so a section can be built empty and filled field by field. @Parcelize generates
 * the Parcelable code from the primary constructor, so these can travel in Intents and Bundles.
 */
package com.ixsafen.blazesdk.analytics.props

import android.os.Parcelable
import com.ixsafen.blazesdk.analytics.enums.AudioState
import com.ixsafen.blazesdk.analytics.enums.ContentType
import com.ixsafen.blazesdk.analytics.enums.EventExitTrigger
import com.ixsafen.blazesdk.analytics.enums.EventNavigationDirection
import com.ixsafen.blazesdk.analytics.enums.EventNavigationType
import com.ixsafen.blazesdk.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.analytics.enums.PlaybackActionMethod
import com.ixsafen.blazesdk.analytics.enums.ThumbnailFormat
import com.ixsafen.blazesdk.analytics.enums.ThumbnailType
import com.ixsafen.blazesdk.analytics.enums.WidgetType
import kotlinx.parcelize.Parcelize

/**
 * All three fields start null; being vars, they can be set after construction instead of through
 * copy.
 */
@Parcelize
data class AnalyticsPropsUser(
    var generated_user_id: String? = null,
    var external_user_id: String? = null,
    var locale: String? = null,
) : Parcelable

/**
 * widget_type is an enum, so only its constants can be set, while the ids stay plain strings.
 */
@Parcelize
data class AnalyticsPropsReferring(
    var widget_id: String? = null,
    var widget_type: WidgetType? = null,
    var entry_id: String? = null,
    var data_source: String? = null,
) : Parcelable

/**
 * The largest section: index, navigation, trigger and playback fields are typed enums or Ints, so
 * only values those types allow can be set; entry_metadata is a String-to-String map that parcels
 * with the rest.
 */
@Parcelize
data class AnalyticsPropsStory(
    var story_id: String? = null,
    var widget_name: String? = null,
    var widget_instance_id: String? = null,
    var story_page_id: String? = null,
    var story_index: Int? = null,
    var story_page_index: Int? = null,
    var story_page_navigation_type: EventNavigationType? = null,
    var story_page_navigation_direction: EventNavigationDirection? = null,
    var story_start_trigger: EventStartTrigger? = null,
    var story_exit_trigger: EventExitTrigger? = null,
    var story_page_duration_viewed_percent: Double? = null,
    var story_page_duration: Int? = null,
    var playback_action_method: PlaybackActionMethod? = null,
    var audio_state: AudioState? = null,
    var entry_metadata: Map<String, String>? = null,
    var story_title: String? = null,
) : Parcelable

/**
 * Mirrors the story section for a single moment, adding moment_rank and session_id and having no
 * page fields.
 */
@Parcelize
data class AnalyticsPropsMoments(
    var moment_id: String? = null,
    var moment_title: String? = null,
    var session_id: String? = null,
    var moment_index: Int? = null,
    var moment_navigation_type: EventNavigationType? = null,
    var moment_navigation_direction: EventNavigationDirection? = null,
    var moment_start_trigger: EventStartTrigger? = null,
    var moment_exit_trigger: EventExitTrigger? = null,
    var moment_duration_viewed_percent: Double? = null,
    var moment_duration: Int? = null,
    var playback_action_method: PlaybackActionMethod? = null,
    var audio_state: AudioState? = null,
    var moment_rank: Int? = null,
    var entry_metadata: Map<String, String>? = null,
) : Parcelable

/**
 * unique_keys may be null as a whole and may also hold null items; content_categories is a
 * String-to-String map.
 */
@Parcelize
data class AnalyticsPropsWidget(
    var widget_id: String? = null,
    var widget_type: WidgetType? = null,
    var widget_format: String? = null,
    var total_children: Int? = null,
    var content_id: String? = null,
    var content_type: ContentType? = null,
    var position: Int? = null,
    var thumbnail_size: String? = null,
    var thumbnail_aspect_ratio: String? = null,
    var thumbnail_type: ThumbnailType? = null,
    var unique_keys: List<String?>? = null,
    var content_categories: Map<String, String>? = null,
    var animated_thumbnail_enabled: Boolean? = null,
    var thumbnail_format: ThumbnailFormat? = null,
) : Parcelable

/**
 * ad_duration is a Double, while the story and moment durations are Ints.
 */
@Parcelize
data class AnalyticsPropsAd(
    var ad_server: String? = null,
    var advertiser_id: String? = null,
    var advertiser_name: String? = null,
    var campaign_id: String? = null,
    var campaign_name: String? = null,
    var content_type: ContentType? = null,
    var entry_id: String? = null,
    var playback_action_method: PlaybackActionMethod? = null,
    var audio_state: AudioState? = null,
    var ad_exit_trigger: EventExitTrigger? = null,
    var ad_duration: Double? = null,
    var ad_duration_viewed_percent: Double? = null,
    var entry_metadata: Map<String, String>? = null,
) : Parcelable

/**
 * interaction_type and user_answer are free strings, unlike the enum-typed playback and audio
 * fields.
 */
@Parcelize
data class AnalyticsPropsInteraction(
    var interaction_id: String? = null,
    var content_type: ContentType? = null,
    var content_id: String? = null,
    var content_title: String? = null,
    var page_id: String? = null,
    var interaction_type: String? = null,
    var user_answer: String? = null,
    var playback_action_method: PlaybackActionMethod? = null,
    var audio_state: AudioState? = null,
) : Parcelable

/**
 * Uses val, unlike the sections above, so each value is fixed at construction and changes only
 * through copy.
 */
@Parcelize
data class AnalyticsPropsTech(
    val app_version: String? = null,
    val brand: String? = null,
    val model: String? = null,
    val os: String? = null,
    val os_version: String? = null,
    val resolution: String? = null,
    val application_identifier: String? = null,
    val application_name: String? = null,
    val client_type: String? = null,
) : Parcelable

/**
 * Each wrapper holds one nullable string; as data classes, two wrappers with the same value
 * compare equal.
 */
@Parcelize
data class AnalyticsGeo(val value: String? = null) : Parcelable

@Parcelize
data class AnalyticsPage(val value: String? = null) : Parcelable

/**
 * Wraps one immutable string like the two before it.
 */
@Parcelize
data class AnalyticsWscInternal(val value: String? = null) : Parcelable
