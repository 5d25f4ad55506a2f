/*
 * Runs the owner's preview-image clearing with 0 as its argument.
 */
package com.ixsafen.blazesdk

internal class DispatchContinuation(
    private val owner: SuspendStateMachine
)
{
    suspend fun run() = owner.clearPreviewImage(0)
}
