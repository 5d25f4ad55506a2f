/*
 * Emits null through the owner collector when run is called.
 */
package com.ixsafen.blazesdk

internal class EmitContinuation(
    private val owner: AdEventTypeCollector
)
{
    suspend fun run() = owner.emit(null)
}
