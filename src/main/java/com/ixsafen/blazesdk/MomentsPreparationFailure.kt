/*
 * Wraps a result callback and reports moment preparation failure to it as BlazeResult.Error.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.shared.results.BlazeResult

internal class MomentsPreparationFailure(private val callback: (BlazeResult<Unit>) -> Unit) {
    fun notifyFailure() {
        callback(BlazeResult.Error(message = "Failed To prepare moments"))
    }
}
