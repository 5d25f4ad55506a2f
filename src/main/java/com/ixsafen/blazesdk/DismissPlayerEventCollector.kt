package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.web_view.BlazeWebViewActivity

/**
 * Collects the global [BlazeSDK.dismissPlayerEventFlow] and closes [activity]
 * whenever an event is emitted.
 *
 * @param activity The activity that should be closed when the event is emitted.
 */
internal class DismissPlayerEventCollector(
    private val activity: BlazeWebViewActivity,
) {
    /**
     * Suspends until the flow completes or the caller is cancelled; every emission closes the
     * activity, whatever its value.
     */
    suspend fun collectEvents() {
        BlazeSDK.dismissPlayerEventFlow.collect { activity.finish() }
    }
}
