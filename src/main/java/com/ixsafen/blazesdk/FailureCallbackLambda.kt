package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.shared.results.BlazeResult

/**
 * Wraps [message] in a [BlazeResult.Error] and invokes [callback], if present.
 */
internal class FailureCallbackLambda(
    private val message: String,
    private val callback: ((BlazeResult<Unit>) -> Unit)?,
) {
    /**
     * Does nothing when callback is null; the error always carries the container source and the
     * failed-playing code.
     */
    fun notifyFailure() {
        callback?.invoke(
            BlazeResult.Error(
                ErrorSource.CONTAINER,
                ErrorCode.FAILED_PLAYING_CONTENT_CONTAINER,
                message,
            ),
        )
    }
}
