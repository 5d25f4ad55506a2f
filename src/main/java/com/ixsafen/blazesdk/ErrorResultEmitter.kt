/*
 * Forwards a caught exception to a result callback as a generic error result.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.shared.results.BlazeResult

internal class ErrorResultEmitter(
    private val callback: (result: BlazeResult<Unit>) -> Unit,
    private val error: Exception,
) {
    fun run() {
        // A null exception message falls back to a fixed data-source text.
        callback.invoke(
            BlazeResult.Error(
                message = error.message ?: "data source is invalid",
            ),
        )
    }
}
