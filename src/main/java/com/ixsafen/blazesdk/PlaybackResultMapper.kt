/*
 * Maps an internal result of any type to a Unit result for a playback callback.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.shared.results.BlazeResult

internal class PlaybackResultMapper(
    private val resultCallback: (BlazeResult<Unit>) -> Unit
) : (BlazeResult<*>) -> Unit {
    override fun invoke(internalResult: BlazeResult<*>) {
        when (internalResult) {
            is BlazeResult.Error -> {
                // Reports errors as an entry-point failure to play moments and keeps the original
                // message, or uses a fixed text when the message is null.
                resultCallback(BlazeResult.Error(ErrorSource.ENTRY_POINT, ErrorCode.FAILED_PLAYING_MOMENT, internalResult.message ?: "failed Playing moments"))
            }
            is BlazeResult.Success -> resultCallback(BlazeResult.Success(Unit))
        }
    }
}
