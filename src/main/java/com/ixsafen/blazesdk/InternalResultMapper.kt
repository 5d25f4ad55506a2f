/*
 * Wraps a callback so that an internal outcome is turned into a BlazeResult before it is
 * delivered.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.shared.results.BlazeResult

/**
 * Errors always get the UNIVERSAL_LINK source but keep the internal code and message, and the last
 * argument is passed as null.
 */
private fun InternalResultMapper(
    callback: (BlazeResult<Unit>) -> Unit
): (InternalResolvedResult) -> Unit =
    { blazeInternalResult ->
        val result = when (blazeInternalResult) {
            is InternalSuccess -> BlazeResult.Success(Unit)
            is InternalError -> BlazeResult.Error(
                source = ErrorSource.UNIVERSAL_LINK,
                code = blazeInternalResult.code,
                errorMessage = blazeInternalResult.message,
                null
            )
        }
        callback(result)
    }
