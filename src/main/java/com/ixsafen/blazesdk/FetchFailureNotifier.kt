/*
 * Suspend lambda that hands the callback a single entry-point fetch error with a fixed source,
 * code and message. It never reports success.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.shared.results.BlazeResult

class FetchFailureNotifier(
    private val callback: (BlazeResult<List<BlazeEntryPoint>>) -> Unit,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val blazeErrorList =
            BlazeResult.Error(
                errorSource = ErrorSource.ENTRY_POINT,
                errorCode = ErrorCode.FAILED_FETCHING_CONTENT,
                errorMessage = "failed fetching content",
            )

        callback(blazeErrorList)
    }
}
