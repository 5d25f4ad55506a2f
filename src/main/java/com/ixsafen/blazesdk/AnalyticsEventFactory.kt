/*
 * Builds an analytics event for a given action and category. It stamps the event with the current
 * UTC and local times, the SDK and platform identity, the session and user ids, and device
 * details. Callers pass the optional sections (referring, story, moments, widget, ad,
 * interaction), while geo, wsc and page are always fresh default instances. Values are read from
 * shared stores at call time, so they reflect the state when the event is created.
 */
package com.ixsafen.blazesdk

import android.content.res.Resources
import android.os.Build
import com.ixsafen.blazesdk.analytics.enums.EventActionName
import com.ixsafen.blazesdk.analytics.enums.EventCategoryType
import com.ixsafen.blazesdk.analytics.models.AnalyticsEvent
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
import com.ixsafen.blazesdk.external_modules.BlazeExternalModulesBinder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal object AnalyticsEventFactory {

    /**
     * Only action and category are required. Referring defaults to an empty props object and the
     * other sections default to null. The moments argument is stored in the event's moment field.
     * Resolution is the system display's width, a capital X, then its height in raw pixels, e.g.
     * 1080X2400.
     */
    fun defaultEvent(
        eventAction: EventActionName,
        eventCategory: EventCategoryType,
        referring: AnalyticsPropsReferring = AnalyticsPropsReferring(),
        story: AnalyticsPropsStory? = null,
        moments: AnalyticsPropsMoments? = null,
        widget: AnalyticsPropsWidget? = null,
        ad: AnalyticsPropsAd? = null,
        interaction: AnalyticsPropsInteraction? = null
    ): AnalyticsEvent {
        // Each call creates two formatters with the same pattern, one in UTC and one in the
        // default zone, and each calls Date() separately. For an instant at 12:00:00 UTC on a
        // device in a UTC+2 zone, event_time ends in 12:00:00 and event_time_local ends in
        // 14:00:00.
        return AnalyticsEvent(
            event_time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                .apply { timeZone = TimeZone.getTimeZone("utc") }
                .format(Date()),
            event_time_local = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                .apply { timeZone = TimeZone.getDefault() }
                .format(Date()),
            sdk_version = if (BlazeExternalModulesBinder.reactNativeSDKHelper != null) {
                // When the React Native helper is present, its version is appended after a
                // semicolon, giving for example "1.2.2;x". If the helper returns null, the suffix
                // is empty and only the base version remains.
                val reactNativeSDKVersion = BlazeExternalModulesBinder.reactNativeSDKHelper?.getReactNativeSDKVersion()?.let { ";$it" } ?: ""
                val blazeSDKVersion = "1.2.2"
                "$blazeSDKVersion$reactNativeSDKVersion"
            } else {
                "1.2.2"
            },
            platform = if (BlazeExternalModulesBinder.reactNativeSDKHelper != null) "Android-RTN" else "Android",
            session_id = SessionIdHolder.sessionId,
            event_category = eventCategory,
            event_action = eventAction,
            user = AnalyticsPropsUser(
                generated_user_id = UserIdStore.userId.orEmpty(),
                external_user_id = AuthSessionStore.getExternalUserId(),
                locale = Locale.getDefault().toString()
            ),
            tech = AnalyticsPropsTech(
                app_version = AppMetadata.version,
                brand = Build.BRAND,
                model = Build.MODEL,
                os = "Android",
                os_version = AppMetadata.osVersion().toString(),
                resolution = "${Resources.getSystem().displayMetrics.widthPixels}X${Resources.getSystem().displayMetrics.heightPixels}",
                application_identifier = AppMetadata.packageId,
                application_name = AppMetadata.appName,
                client_type = AppMetadata.deviceType
            ),
            referring = referring,
            story = story,
            moment = moments,
            widget = widget,
            ad = ad,
            interaction = interaction,
            geo = AnalyticsGeo(),
            wsc = AnalyticsWscInternal(),
            page = AnalyticsPage()

        )
    }
}
