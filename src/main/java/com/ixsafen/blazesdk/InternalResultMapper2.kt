/*
 * Converts an internal result into the public BlazeResult and passes it to the callback. Success
 * becomes Success(Unit), and an error keeps its code, reason and message, with null as the fourth
 * argument.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.shared.results.BlazeResult

internal class InternalResultMapper2(
    private val callback: (BlazeResult<Unit>) -> Unit
) : (InternalBlazeResult) -> Unit {
    override operator fun invoke(internalResult: InternalBlazeResult) {
        val result = when (internalResult) {
            is InternalSuccess -> BlazeResult.Success(Unit)
            is InternalError -> BlazeResult.Error(
                internalResult.code,
                internalResult.reason,
                internalResult.message,
                null
            )
        }
        callback(result)
    }
}
