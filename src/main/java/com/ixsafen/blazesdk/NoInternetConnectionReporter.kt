/*
 * Invoking it sends the callback a BlazeResult.Error from the initialization stage, with the
 * no-internet-connection code and a fixed message.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.shared.results.BlazeResult

internal class NoInternetConnectionReporter(
    private val callback: (BlazeResult<Unit>) -> Unit,
) {
    operator fun invoke() {
        callback(
            BlazeResult.Error(
                ErrorSource.INITIALIZATION,
                errorCode = ErrorCode.NO_INTERNET_CONNECTION,
                message = "No Internet Connection",
            ),
        )
    }
}
