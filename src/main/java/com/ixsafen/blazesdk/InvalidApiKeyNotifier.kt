/*
 * Reports an invalid API key to the callback as an error result, leaving its other fields at their
 * defaults.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.shared.results.BlazeResult

internal class InvalidApiKeyNotifier(
    private val callback: (result: BlazeResult<Unit>) -> Unit,
) {
    suspend fun run() {
        callback(
            BlazeResult.Error(
                errorCode = ErrorCode.INVALID_API_KEY
            )
        )
    }
}
