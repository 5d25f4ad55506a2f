/*
 * Passes a story service result unchanged straight to the given callback.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.shared.results.BlazeResult

internal fun resultDispatcher(callback: (BlazeResult<StoryServiceResult>) -> Unit, result: BlazeResult<StoryServiceResult>) {
    callback(result)
}
