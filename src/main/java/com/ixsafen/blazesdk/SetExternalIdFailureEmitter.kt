/*
 * Sends a fixed-message BlazeResult.Error to the callback when setting an external id fails.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.shared.results.BlazeResult

internal class SetExternalIdFailureEmitter(
    private val callback: (BlazeResult<Unit>) -> Unit
) {
    fun emit() {
        callback(
            BlazeResult.Error(
                message = "Failed To set external id"
            )
        )
    }
}
