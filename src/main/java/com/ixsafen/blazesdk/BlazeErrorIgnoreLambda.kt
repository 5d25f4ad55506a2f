package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.shared.results.BlazeResult

/**
 * A lambda that does nothing when invoked.
 */
internal object BlazeErrorIgnoreLambda : (BlazeResult.Error) -> Unit {
    /**
     * Stands in where an error callback is required but no handling is wanted.
     */
    override fun invoke(result: BlazeResult.Error) {
        // Do nothing
    }
}
