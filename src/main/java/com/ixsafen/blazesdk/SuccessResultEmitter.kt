/*
 * Sends Success(Unit) to the callback. Although emit is declared suspend, it calls the callback
 * directly without suspending.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.shared.results.BlazeResult

internal class SuccessResultEmitter(
    private val callback: (BlazeResult<Unit>) -> Unit
) {
    suspend fun emit() {
        callback(BlazeResult.Success(Unit))
    }
}
