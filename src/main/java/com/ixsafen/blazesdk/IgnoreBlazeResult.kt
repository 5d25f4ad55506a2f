/*
 * A result callback that discards any BlazeResult it receives.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.shared.results.BlazeResult

internal object IgnoreBlazeResult : (BlazeResult<*>) -> Unit {
    override fun invoke(result: BlazeResult<*>) {
        // ignore
    }
}
