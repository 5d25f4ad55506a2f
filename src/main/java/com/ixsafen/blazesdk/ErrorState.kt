/*
 * Widget state carrying a BlazeResult.Error, printed by toString as Error(error=...).
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.shared.results.BlazeResult

data class ErrorState internal constructor(val error: BlazeResult.Error) : BlazeWidgetStateHandler() {
    override fun toString(): String = "Error(error=$error)"
}
