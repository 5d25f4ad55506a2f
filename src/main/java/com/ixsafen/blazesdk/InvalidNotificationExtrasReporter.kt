/*
 * Each time it is invoked, reports an error with the push source and the
 * invalid-notification-extras code to the given callback.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.shared.results.BlazeResult

internal class InvalidNotificationExtrasReporter(private val callback: (BlazeResult<*>) -> Unit) {
    operator fun invoke() {
        callback.invoke(
            BlazeResult.Error(
                ErrorSource.PUSH,
                ErrorCode.INVALID_NOTIFICATION_EXTRAS_SCHEME
            )
        )
    }
}
