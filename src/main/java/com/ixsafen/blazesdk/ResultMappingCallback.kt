/*
 * Collapses any result into a public unit result. A success of any value type becomes a unit
 * success, and every error becomes the same entry-point fetch-failure error, dropping the original
 * source, code and message.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.shared.results.BlazeResult

internal class ResultMappingCallback(
    private val callback: (BlazeResult<Unit>) -> Unit
) : (BlazeResult<*>) -> Unit {
    override fun invoke(internalResult: BlazeResult<*>) {
        when (internalResult) {
            is BlazeResult.Success -> callback(BlazeResult.Success(Unit))

            is BlazeResult.Error -> callback(
                BlazeResult.Error(
                    errorSource = ErrorSource.ENTRY_POINT,
                    errorCode = ErrorCode.FAILED_FETCHING_CONTENT,
                    message = "failed fetching content"
                )
            )
        }
    }
}
