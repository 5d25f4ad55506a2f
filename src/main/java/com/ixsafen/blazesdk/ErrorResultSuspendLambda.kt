/*
 * When run as a suspend function, reports a no-available-content error from the entry point to the
 * callback, passing through the given message and not using the scope argument.
 */
package com.ixsafen.blazesdk

import kotlinx.coroutines.CoroutineScope

internal class ErrorResultSuspendLambda(
    private val callback: (BlazeInternalResult<Unit>) -> Unit,
    private val message: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        callback(
            BlazeInternalError(
                ErrorSource.ENTRY_POINT,
                ErrorCode.NO_AVAILABLE_CONTENT_FOR_DATA_SOURCE,
                message,
            ),
        )
    }
}
