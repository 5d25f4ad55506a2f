package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.shared.results.BlazeResult

/** No-op [BlazeResult] callback. */
internal object NoOpResultHandler3 : (BlazeResult) -> Unit {
    /**
     * Discards every result it receives, so a callback can always be supplied.
     */
    override fun invoke(result: BlazeResult) {
        // No Op by default
    }
}
