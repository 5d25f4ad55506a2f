/*
 * Wraps a preparation error message in a BlazeResult.Error with source CONTAINER and code
 * CONTENT_PREPARATION_FAILED. It then calls the callback on whatever dispatcher runs invoke.
 */
package com.ixsafen.blazesdk.features.moments.container

import com.ixsafen.blazesdk.ErrorCode
import com.ixsafen.blazesdk.ErrorSource
import com.ixsafen.blazesdk.shared.results.BlazeResult

class ReportPrepareFailure(
    private val callback: (BlazeResult<*>) -> Unit,
    private val message: String,
) {
    suspend operator fun invoke() {
        callback(
            BlazeResult.Error(
                ErrorSource.CONTAINER,
                ErrorCode.CONTENT_PREPARATION_FAILED,
                message,
            ),
        )
    }
}
