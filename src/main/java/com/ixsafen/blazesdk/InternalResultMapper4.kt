/*
 * Turns an internal result into the public BlazeResult type and hands it to the wrapped callback.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.shared.results.BlazeResult

internal class InternalResultMapper4(
    private val callback: (BlazeResult<*>) -> Unit,
) : (ConstructorMarkerBase) -> Unit {
    override fun invoke(internalResult: ConstructorMarkerBase) {
        // The when is used as an expression with no else branch, so it must cover every subtype of
        // ConstructorMarkerBase.
        callback(
            when (internalResult) {
                is InternalSuccess -> {
                    // Success carries only Unit, with no payload.
                    BlazeResult.Success(Unit)
                }
                is InternalError -> {
                    // The error fields are copied across unchanged, and no throwable is attached.
                    BlazeResult.Error(
                        errorSource = internalResult.errorSource,
                        errorCode = internalResult.errorCode,
                        message = internalResult.message,
                        error = null,
                    )
                }
            }
        )
    }
}
