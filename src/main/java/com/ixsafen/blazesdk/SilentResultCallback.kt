/*
 * Result callback that accepts any BlazeResult and performs no action.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.shared.results.BlazeResult

private object SilentResultCallback : (BlazeResult<*>) -> Unit {
    override fun invoke(result: BlazeResult<*>) { }
}
