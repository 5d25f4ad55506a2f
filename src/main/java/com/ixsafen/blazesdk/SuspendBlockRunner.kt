/*
 * Wraps a suspend block so that it runs when this is invoked.
 */
package com.ixsafen.blazesdk

internal class SuspendBlockRunner(private val block: suspend () -> Unit) {
    suspend operator fun invoke() {
        block()
    }
}
