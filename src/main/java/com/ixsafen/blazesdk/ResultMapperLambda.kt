/*
 * Adapts a callback that takes public results so that internal code can hand it internal results.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.shared.results.BlazeResult

// Maps an internal result to a public BlazeResult and passes it to the callback
internal class ResultMapperLambda(
    private val callback: (BlazeResult<Unit>) -> Unit,
) : (BlazeInternalResult<Unit>) -> Unit {
    override fun invoke(blazeInternalResult: BlazeInternalResult<Unit>) {
        // The when has no else branch, so it must cover every BlazeInternalResult case. Each error
        // becomes one tagged UNIVERSAL_LINK that keeps its code and message and drops any cause.
        val result =
            when (blazeInternalResult) {
                is BlazeInternalSuccess -> {
                    BlazeResult.Success(Unit)
                }
                is BlazeInternalError -> {
                    BlazeResult.Error(
                        ErrorSource.UNIVERSAL_LINK,
                        errorCode = blazeInternalResult.code,
                        message = blazeInternalResult.message,
                        cause = null,
                    )
                }
            }
        callback(result)
    }
}
