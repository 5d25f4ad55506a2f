package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.stories.repos.StoriesRepositoryImpl
import com.ixsafen.blazesdk.shared.BlazeSDK

import kotlinx.coroutines.delay

/**
 * A class responsible for fetching stories after a specified delay.
 *
 * This class is used to delay the retrieval of stories based on a given entry ID.
 * It utilizes a coroutine delay and fetches stories from the `StoriesRepository`.
 * Any failure is passed to the SDK's global throwable catcher.
 *
 */
internal class FetchStoriesWithDelay(private val delayMillis: Long, private val entryId: String) {
    suspend operator fun invoke() {
        try {
            // Cancellation during delay throws and lands in the outer catch.
            delay(delayMillis)
            val request =
                try {
                    // A lookup failure is reported and treated as no request, so nothing is
                    // fetched.
                    StoriesRepositoryImpl.storiesRequestsByEntryId[entryId]
                } catch (e: Throwable) {
                    BlazeSDK.globalThrowableCatcher(e, null)
                    null
                }
            // With no stored request for this entry, the call ends silently after the delay.
            request?.let {
                StoriesRepositoryImpl.fetchStories(
                    request.dataSourceType,
                    entryId = entryId,
                    source = request.source,
                    refresh = request.refresh,
                )
            }
        } catch (e: Throwable) {
            // Every failure, including fetch errors and cancellation, goes to the global catcher
            // instead of propagating.
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }
}
