/*
 * Runs a suspending block and discards its result.
 */
package com.ixsafen.blazesdk

internal suspend fun <R> suspendBlockRunner(block: suspend () -> R) {
    block()
}
