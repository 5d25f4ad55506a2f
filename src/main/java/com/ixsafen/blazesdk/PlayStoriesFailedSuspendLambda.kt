/*
 * When run as a suspend function, reports a fixed "playStories failed" error to the callback,
 * ignoring the coroutine scope and leaving the other error fields at their defaults.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.shared.results.BlazeResult
import kotlinx.coroutines.CoroutineScope

internal class PlayStoriesFailedSuspendLambda(
    private val callback: (BlazeResult<Unit>) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        callback(
            BlazeResult.Error(
                message = "playStories failed",
            ),
        )
    }
}
