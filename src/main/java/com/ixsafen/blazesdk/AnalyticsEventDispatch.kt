/*
 * Builds, stores and forwards analytics events, and wraps non-critical work so that its failures
 * are reported rather than thrown.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.analytics.enums.EventActionName
import com.ixsafen.blazesdk.analytics.enums.EventCategoryType
import com.ixsafen.blazesdk.analytics.models.AnalyticsEvent
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsReferring
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsWidget
import com.ixsafen.blazesdk.shared.BlazeSDK

/**
 * A companion extension so callers can write AnalyticsEvent.defaultEvent; referring defaults to
 * empty props and widget to none.
 */
internal fun AnalyticsEvent.Companion.defaultEvent(
    eventAction: EventActionName,
    eventCategory: EventCategoryType,
    referring: AnalyticsPropsReferring = AnalyticsPropsReferring(),
    widget: AnalyticsPropsWidget? = null,
): AnalyticsEvent = AnalyticsEventFactory.defaultEvent(eventAction, eventCategory, referring, widget = widget)

/**
 * Stores one analytics event (and so hands it to the app's delegate).
 */
internal class TrackEventSuspend(private val analyticsEvent: AnalyticsEvent) : suspend () -> Unit {
    override suspend fun invoke() {
        AnalyticsEventSaver.saveEvent(analyticsEvent)
    }
}

/**
 * Hands a stored event to the app's delegate.
 */
internal class SaveEventCoroutine(private val analyticsEvent: AnalyticsEvent) {
    operator fun invoke() {
        // Does nothing when no delegate is set.
        BlazeSDK.sdkDelegate?.onEventTriggered(analyticsEvent.toBlazeAnalyticsEvent())
    }
}

/**
 * Every Throwable is reported to BlazeSDK.globalThrowableCatcher and comes back as a failed
 * Result; because the function is inline, block may call suspend functions when its caller is one.
 */
internal inline fun <T> runCatchingNonCriticalNoThrow(block: () -> T): Result<T> =
    runCatching(block).onFailure { BlazeSDK.globalThrowableCatcher(it, null) }
