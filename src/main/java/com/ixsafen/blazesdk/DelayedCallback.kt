/*
 * Waits 700 milliseconds, then passes the PendingAction to the callback; if the coroutine is
 * cancelled during the wait, the callback is never called.
 */
package com.ixsafen.blazesdk

import kotlinx.coroutines.delay

internal suspend fun DelayedCallback(
    callback: (PendingAction) -> Unit,
    item: PendingAction
) {
    delay(700L)
    callback(item)
}
