/*
 * Suspend action that always reports a push error for an invalid notification body scheme to the
 * given block.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.shared.results.BlazeResult

internal class ErrorResultSuspendAction(
    private val block: (BlazeResult<*>) -> Unit
) {
    internal suspend operator fun invoke() {
        block(BlazeResult.Error(ErrorSource.PUSH, ErrorCode.INVALID_NOTIFICATION_BODY_SCHEME))
    }
}
