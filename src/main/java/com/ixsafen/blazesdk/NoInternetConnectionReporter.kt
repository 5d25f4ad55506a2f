package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.shared.results.BlazeResult

private class NoInternetConnectionReporter(
    private val callback: (BlazeResult) -> Unit,
) {
    /**
     * Always reports an initialization error with a fixed message.
     */
    operator fun invoke() {
        callback(
            BlazeResult.Error(
                ErrorSource.INITIALIZATION,
                code = ErrorCode.NO_INTERNET_CONNECTION,
                message = "No Internet Connection",
            ),
        )
    }
}
