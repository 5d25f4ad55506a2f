/*
 * Reports a failed external id update by passing a fixed BlazeResult.Error message to the given
 * error callback.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.shared.results.BlazeResult

internal fun ExternalIdFailureNotifier(
    onError: (BlazeResult.Error) -> Unit
) {
    onError(BlazeResult.Error(message = "Failed To set external id"))
}
