/*
 * Sends the callback a fixed entry-point error saying there is no available content for the
 * requested data source type.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.shared.results.BlazeResult

internal class NoResultsErrorEmitter(
    private val callback: (BlazeResult<*>) -> Unit,
) {
    suspend fun emit() {
        callback(
            BlazeResult.Error(
                errorSource = ErrorSource.ENTRY_POINT,
                errorCode = ErrorCode.NO_AVAILABLE_CONTENT_FOR_DATA_SOURCE,
                message = "There are no results found for the provided dataSourceType",
            )
        )
    }
}
