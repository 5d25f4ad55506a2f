/*
 * Runs the suspending callback in the caller's coroutine and returns once it completes.
 */
package com.ixsafen.blazesdk

internal suspend fun suspendInvoke(cb: suspend () -> Unit) {
    cb.invoke()
}
