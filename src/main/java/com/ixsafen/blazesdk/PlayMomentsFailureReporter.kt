/*
 * Reports a container playback failure with the throwable's string form in the message, and does
 * nothing when onError is null.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.shared.results.BlazeResult

private class PlayMomentsFailureReporter(
    private val onError: ((BlazeResult<Unit>) -> Unit)?,
    private val error: Throwable,
) {
    operator fun invoke() {
        onError?.invoke(
            BlazeResult.Error(ErrorSource.CONTAINER, ErrorCode.FAILED_PLAYING_CONTENT_CONTAINER, "Failed playing moments in container: $error"),
        )
    }
}
