/*
 * Reports failure to prepare stories by passing the callback a BlazeResult.Error with a fixed
 * message.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.shared.results.BlazeResult

internal class PrepareStoriesFailureLambda(private val callback: (BlazeResult<Any?>) -> Unit) {
    fun reportFailure() {
        val error = BlazeResult.Error(message = "Failed To prepare stories")
        callback.invoke(error)
    }

}
