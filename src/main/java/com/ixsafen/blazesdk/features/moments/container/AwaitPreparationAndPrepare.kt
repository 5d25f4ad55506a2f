/*
 * Queues a moments preparation behind one already running. It waits for a completion signal from
 * the container, clears the prepared flag, and then starts a new preparation using the stored
 * arguments.
 */
package com.ixsafen.blazesdk.features.moments.container

import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel

class AwaitPreparationAndPrepare(
    private val contentId: String,
    private val dataSourceType: BlazeDataSourceType,
    private val cachingLevel: BlazeCachingLevel,
    private val forceRefresh: Boolean,
    private val playImmediately: Boolean,
) {
    // Waits for the running preparation to complete, then starts a new one and returns its result.
    suspend operator fun invoke(): Any? {
        // Suspends until a value is sent on the channel. Each receive consumes one value, so each
        // waiting instance needs its own send.
        BlazeMomentsPlayerContainer.preparationCompletionChannel.receive()
        BlazeMomentsPlayerContainer.areMomentsCurrentlyPrepared.set(false)
        // The result is returned unchanged, and playImmediately is passed through rather than
        // fixed.
        return BlazeMomentsPlayerContainer.Companion.internalPrepareMoments(
            contentId,
            dataSourceType,
            cachingLevel,
            forceRefresh,
            playImmediately,
        )
    }
}
