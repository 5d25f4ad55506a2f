/*
 * A result callback that ignores every BlazeResult it receives.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.shared.results.BlazeResult

internal object EmptyResultCallback : (BlazeResult<*>) -> Unit {
    override fun invoke(it: BlazeResult<*>) {
    }
}
