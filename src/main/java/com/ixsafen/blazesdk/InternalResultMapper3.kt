/*
 * Maps an internal result to a public BlazeResult<Unit> and hands it to the callback.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.shared.results.BlazeResult

internal  class InternalResultMapper3(
    private val callback: (BlazeResult<Unit>) -> Unit
) : (InternalResult) -> Unit {

    override fun invoke(internalResult: InternalResult) {
        // Success carries no payload; an error keeps its code, status and message, with usage
        // always null.
        callback(
            when (internalResult) {
                is InternalSuccess -> BlazeResult.Success(Unit)
                is InternalError -> BlazeResult.Error(
                    code = internalResult.code,
                    status = internalResult.status,
                    message = internalResult.message,
                    usage = null)
            }
        )
    }
}
