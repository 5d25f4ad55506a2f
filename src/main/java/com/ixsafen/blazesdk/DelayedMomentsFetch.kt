/*
 * Waits a fixed delay, then asks the moments registry to reload one entry using that entry's data
 * source, broadcaster and read-status ordering setting. The delay, the lookup and the reload each
 * have their own catch, so none of their errors escape fetch.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.shared.BlazeSDK
import kotlinx.coroutines.delay

/**
 * Waits [delayMillis], then reloads the moments of the entry registered under [entryId].
 * Failures are reported to the SDK's global throwable catcher.
 */
class DelayedMomentsFetch(
    private val delayMillis: Long,
    private val entryId: String,
) {
    suspend fun fetch() {
        try {
            delay(delayMillis)
        } catch (error: Throwable) {
            BlazeSDK.globalThrowableCatcher(error, null)
            // Returning here means a delay that threw never goes on to reload.
            return
        }
        try {
            val repository = MomentsFeatureRegistry
            val entryConfig = try {
                MomentsFeatureRegistry.infoByEntryId[entryId]
            } catch (error: Throwable) {
                BlazeSDK.globalThrowableCatcher(error, null)
                null
            }
            // An unknown entryId, or a lookup that threw, ends the fetch without reloading
            // anything.
            if (entryConfig == null) return
            repository.getMoments(
                dataSource = entryConfig.dataSource,
                entryId = entryId,
                broadcasterId = entryConfig.broadcasterId,
                shouldOrderWidgetByReadStatus = entryConfig.shouldOrderWidgetByReadStatus,
            )
        } catch (error: Throwable) {
            BlazeSDK.globalThrowableCatcher(error, null)
        }
    }
}
