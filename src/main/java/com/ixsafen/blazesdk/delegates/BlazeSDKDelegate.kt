package com.ixsafen.blazesdk.delegates

import com.ixsafen.blazesdk.analytics.models.BlazeAnalyticsEvent
import com.ixsafen.blazesdk.shared.results.BlazeResult

/**
 * The interface responsible for capturing data flow events in the Blaze SDK from the player and widget, along with the data flow.
 */
public interface BlazeSDKDelegate {
    /**
     * Notifies the delegate when an analytics event is triggered in the Blaze SDK.
     *
     * @param eventData The analytics event data that has been triggered.
     * This parameter is always of type [BlazeAnalyticsEvent], allowing the delegate
     * to determine the specific type of event that occurred.
     */
    public fun onEventTriggered(eventData: BlazeAnalyticsEvent) {}

    /**
     * Notifies the delegate when an error occurs within the Blaze SDK or Player.
     *
     * @param error The error result that was thrown.
     */
    public fun onErrorThrown(error: BlazeResult.Error) {}
}
