/*
 * Lets a public BlazeResult callback receive internal results by converting each success or error
 * before forwarding it.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.shared.results.BlazeResult

private class ResultMappingLambda(
    private val callback: (BlazeResult<Unit>) -> Unit
) : (BlazeInternalResult<Unit>) -> Unit {
    override fun invoke(blazeInternalResult: BlazeInternalResult<Unit>) {
        // An error keeps its code, message and cause under the public field names, and a success
        // carries Unit.
        val result = when (blazeInternalResult) {
            is BlazeInternalResult.Success -> BlazeResult.Success(Unit)
            is BlazeInternalResult.Error -> BlazeResult.Error(
                errorCode = blazeInternalResult.errorCode,
                message = blazeInternalResult.errorMessage,
                cause = blazeInternalResult.errorCause,
            )
        }
        callback(result)
    }
}
