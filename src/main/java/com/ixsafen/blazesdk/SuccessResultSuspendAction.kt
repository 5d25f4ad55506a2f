/*
 * Suspend action that reports a Unit success result to the given callback.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.shared.results.BlazeResult

internal class SuccessResultSuspendAction(
    private val successCallback: (BlazeResult<*>) -> Unit
) {
    internal suspend operator fun invoke() {
        successCallback(BlazeResult.Success(Unit))
    }
}
