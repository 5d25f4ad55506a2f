/*
 * Suspends while collecting BlazeSDK's dismiss-player events into a DismissEventCollector bound to
 * the owning list view.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.shared.BlazeSDK

private class DismissPlayerEventCollector2(
    private val owner: BlazeStoriesWidgetListView,
) {
    suspend fun collect() {
        BlazeSDK.dismissPlayerEventFlow.collect(DismissEventCollector(owner))
    }
}
