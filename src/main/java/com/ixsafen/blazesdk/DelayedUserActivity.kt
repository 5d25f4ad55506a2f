/*
 * Waits the given delay inside a coroutine and then posts user activity. Any failure from posting
 * goes to the SDK's global throwable catcher instead of being rethrown.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.shared.BlazeSDK

import kotlinx.coroutines.delay

internal class DelayedUserActivity(private val delayMillis: Long) {

    suspend fun perform() {
        delay(delayMillis)
        try {
            MomentsPostingRepository.postUserActivity()
        } catch (throwable: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
        }
    }
}
