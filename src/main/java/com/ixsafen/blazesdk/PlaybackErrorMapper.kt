/*
 * Wraps a callback so that every error collapses into one fixed entry-point playback error.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.shared.results.BlazeResult

/**
 * The original error's code and message are dropped and replaced by FAILED_PLAYING_STORY, and any
 * success payload is discarded in favour of Success(Unit).
 */
private fun PlaybackErrorMapper(
    callback: (BlazeResult<Unit>) -> Unit
): (BlazeResult<*>) -> Unit =
    { result ->
        when (result) {
            is BlazeResult.Error -> {
                callback(
                    BlazeResult.Error(
                        source = ErrorSource.ENTRY_POINT,
                        code = ErrorCode.FAILED_PLAYING_STORY,
                        errorMessage = "failed Playing stories",
                    )
                )
            }

            is BlazeResult.Success<*> -> {
                callback(BlazeResult.Success(Unit))
            }
        }
    }
