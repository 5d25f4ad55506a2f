/*
 * Defers saving one analytics event to the shared repository until it is invoked from a coroutine.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.analytics.models.AnalyticsEvent

internal class AnalyticsEventSender(private val event: AnalyticsEvent) {
    suspend operator fun invoke() {
        ServiceLocator.analyticsRepository.saveEvent(event)
    }
}
