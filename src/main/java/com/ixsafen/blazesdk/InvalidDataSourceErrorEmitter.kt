/*
 * Reports a data source failure to a callback as a BlazeResult.Error.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.shared.results.BlazeResult

internal class InvalidDataSourceErrorEmitter(
    private val callback: (BlazeResult<Unit>) -> Unit,
    private val exception: Exception
) {
    fun emit() {
        // Uses the exception's message, or fixed text when it is null.
        callback(
            BlazeResult.Error(
                message = exception.message ?: "data source is invalid"
            )
        )
    }
}
