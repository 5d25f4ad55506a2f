/*
 * Serves as a result callback that discards every result it receives.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.shared.results.BlazeResult

object NoOpResultCallback : ((BlazeResult) -> Unit) {
    override fun invoke(result: BlazeResult) {
        // Ignores the result.
    }
}
