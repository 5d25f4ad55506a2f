package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.shared.results.BlazeResult

/**
 * A lambda that does nothing when invoked.
 */
internal object BlazeResultIgnoreLambda : (BlazeResult<*>) -> Unit {
    /**
     * Stands in where a result callback is required but no handling is wanted.
     */
    override fun invoke(result: BlazeResult<*>) {
        // Do nothing
    }
}
