/*
 * Passes BlazeResult.Success(Unit) to the callback on the caller's dispatcher to signal that
 * preparation finished.
 */
package com.ixsafen.blazesdk.features.moments.container

import com.ixsafen.blazesdk.shared.results.BlazeResult

class ReportPrepareSuccess(
    private val callback: (BlazeResult<*>) -> Unit,
) {
    suspend operator fun invoke() {
        callback(
            BlazeResult.Success(Unit),
        )
    }
}
