/*
 * Defines the two shapes of an analytics event: AnalyticsEvent, the full record serialized with
 * Gson for storage and sending, and BlazeAnalyticsEvent, the Parcelable subset given to the app.
 * toBlazeAnalyticsEvent is the only bridge between them. It drops platform, tech, geo, wsc and
 * page, so those never reach the app. Both classes reuse the Parcelable props classes as their
 * nested sections.
 */
package com.ixsafen.blazesdk.analytics.models

import android.os.Parcelable
import com.ixsafen.blazesdk.analytics.enums.EventActionName
import com.ixsafen.blazesdk.analytics.enums.EventCategoryType
import com.ixsafen.blazesdk.analytics.props.AnalyticsGeo
import com.ixsafen.blazesdk.analytics.props.AnalyticsPage
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsAd
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsInteraction
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsMoments
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsReferring
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsStory
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsTech
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsUser
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsWidget
import com.ixsafen.blazesdk.analytics.props.AnalyticsWscInternal
import com.google.gson.Gson
import kotlinx.parcelize.Parcelize

/**
 * An analytics event as stored and sent to the audit service.
 */
internal data class AnalyticsEvent(
    val event_time: String?,
    val event_time_local: String?,
    val sdk_version: String?,
    val platform: String?,
    val session_id: String?,
    val event_category: EventCategoryType,
    val event_action: EventActionName,
    val user: AnalyticsPropsUser,
    val tech: AnalyticsPropsTech? = null,
    val referring: AnalyticsPropsReferring = AnalyticsPropsReferring(),
    val story: AnalyticsPropsStory? = null,
    val moment: AnalyticsPropsMoments? = null,
    val widget: AnalyticsPropsWidget? = null,
    val ad: AnalyticsPropsAd? = null,
    val interaction: AnalyticsPropsInteraction? = null,
    val geo: AnalyticsGeo? = null,
    val wsc: AnalyticsWscInternal? = null,
    val page: AnalyticsPage? = null,
) {
    /**
     * A new Gson is built on each read, and any serialization failure yields null instead of
     * throwing. Property names become the JSON keys exactly as written, so renaming a field
     * changes the payload. Null sections are left out under Gson's default settings.
     */
    val asJsonString: String? get() = runCatching { Gson().toJson(this) }.getOrNull()

    /**
     * Arguments are positional. event_time and event_time_local are both String?, so swapping
     * their order here or in BlazeAnalyticsEvent still compiles and silently exchanges the two
     * values.
     */
    fun toBlazeAnalyticsEvent() = BlazeAnalyticsEvent(
        event_time, event_time_local, sdk_version, session_id, event_category, event_action, user, referring,
        story, widget, moment, ad, interaction,
    )

    companion object
}

/**
 * The analytics event handed to the app's [com.ixsafen.blazesdk.delegates.BlazeSDKDelegate].
 */
@Parcelize
data class BlazeAnalyticsEvent(
    val event_time: String?,
    val event_time_local: String?,
    val sdk_version: String?,
    val session_id: String?,
    val event_category: EventCategoryType,
    val event_action: EventActionName,
    val user: AnalyticsPropsUser,
    val referring: AnalyticsPropsReferring,
    val story: AnalyticsPropsStory?,
    val widget: AnalyticsPropsWidget?,
    val moment: AnalyticsPropsMoments?,
    val ad: AnalyticsPropsAd?,
    val interaction: AnalyticsPropsInteraction?,
) : Parcelable
