/*
 * Reports to a caller-supplied callback that a data source yielded no content, as an entry-point
 * error with a fixed code and message.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.shared.results.BlazeResult

class EmptyResultsCallback(
    private val callback: (result: BlazeResult<Unit>) -> Unit,
) {
    fun run() {
        callback.invoke(
            BlazeResult.Error(
                errorSource = ErrorSource.ENTRY_POINT,
                errorCode = ErrorCode.NO_AVAILABLE_CONTENT_FOR_DATA_SOURCE,
                message = "There are no results found for the provided dataSourceType",
            ),
        )
    }
}
