/*
 * Passes the given list to the callback wrapped as a success result, items included.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.shared.results.BlazeResult

internal class SuccessDispatcher(
    private val callback: (BlazeResult<*>) -> Unit,
    private val items: List<*>
)
{
    suspend fun run() = callback(BlazeResult.Success(items))
}
