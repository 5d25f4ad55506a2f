/*
 * Calls the given error handler with the error from a suspending context.
 */
package com.ixsafen.blazesdk

internal suspend fun suspendWithArgument(block: (error: InternalError) -> Unit, error: InternalError) {
    block(error)
}
