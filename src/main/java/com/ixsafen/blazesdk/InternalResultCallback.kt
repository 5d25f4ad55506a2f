/*
 * Adapts an internal result callback to a public one. An internal error becomes a public error
 * tagged with the universal-link source and keeps its code and message, while a success becomes a
 * unit success.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.shared.results.BlazeResult

internal class InternalResultCallback(
    private val callback: (BlazeResult<Unit>) -> Unit
) : (BlazeResultInternal) -> Unit {
    override fun invoke(blazeInternalResult: BlazeResultInternal) {
        val errorSource = ErrorSource.UNIVERSAL_LINK
        val blazeResult = when (blazeInternalResult) {
            is InternalError -> BlazeResult.Error(
                errorSource = errorSource,
                errorCode = blazeInternalResult.code,
                message = blazeInternalResult.message,
                null
            )

            is InternalSuccess -> BlazeResult.Success(Unit)
        }
        // The wrapped callback runs on whatever thread invokes this adapter.
        callback(blazeResult)
    }
}
