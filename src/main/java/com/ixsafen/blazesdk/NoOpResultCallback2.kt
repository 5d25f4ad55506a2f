/*
 * Result callback that ignores every result it receives.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.shared.results.BlazeResult

object NoOpResultCallback2 : (BlazeResult<Unit>) -> Unit {
    override operator fun invoke(result: BlazeResult<Unit>) = Unit
}
