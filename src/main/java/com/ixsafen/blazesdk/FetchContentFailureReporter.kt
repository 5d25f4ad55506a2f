/*
 * Invoking it hands the callback an entry-point BlazeResult.Error with the failed-fetching-content
 * code and a fixed message.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.shared.results.BlazeResult

private class FetchContentFailureReporter(
    private val callback: (BlazeResult<Unit>) -> Unit,
) {
    operator fun invoke() {
        callback(
            BlazeResult.Error(ErrorSource.ENTRY_POINT, ErrorCode.FAILED_FETCHING_CONTENT, "failed fetching content"),
        )
    }
}
