/*
 * Resolves an entry-point input through GeoLocationStore and reports the outcome as a BlazeResult.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.shared.results.BlazeResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun ResolveResultDispatcher(
    input: String,
    callback: (BlazeResult<Unit>) -> Unit
) {
    val internalResult = GeoLocationStore.resolveEntryPoint(input)
    // Unlike the universal-link mapper, an error here keeps the source from the internal result
    // along with its code and message.
    val result = when (internalResult) {
        is InternalSuccess -> BlazeResult.Success(Unit)
        is InternalError -> BlazeResult.Error(
            source = internalResult.source,
            code = internalResult.code,
            errorMessage = internalResult.message,
            null
        )
    }
    // The resolution may run on any dispatcher, but the callback is always invoked on the main
    // dispatcher.
    withContext(Dispatchers.Main) {
        callback.invoke(result)
    }
}
