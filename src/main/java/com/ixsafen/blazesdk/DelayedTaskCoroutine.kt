/*
 * Waits, then processes user activity; errors from processing go to the global catcher, while
 * cancellation during the wait propagates.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.shared.BlazeSDK
import kotlinx.coroutines.delay

private suspend fun delayedTask(delayInMillis: Long) {
    delay(delayInMillis)
    try {
        UserActivitySync.processUserActivity()
    } catch (throwable: Throwable) {
        BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
    }
}
