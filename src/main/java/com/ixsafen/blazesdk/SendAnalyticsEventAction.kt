/*
 * When invoked, saves the held analytics event through the shared analytics repository, suspending
 * until the save returns.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.analytics.models.AnalyticsEvent

internal class SendAnalyticsEventAction(
    private val owner: FeatureFlags,
    private val event: AnalyticsEvent,
) {
    suspend operator fun invoke() {
        SdkRegistry.analyticsRepository.saveEvent(event)
    }
}
