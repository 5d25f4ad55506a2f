/*
 * Runs the wrapped suspend block directly in the calling coroutine when invoked.
 */
package com.ixsafen.blazesdk

import kotlinx.coroutines.CoroutineScope

internal class SuspendFunctionRunner(private val block: suspend () -> Unit) {
    suspend operator fun invoke(scope: CoroutineScope) {
        block.invoke()
    }
}
