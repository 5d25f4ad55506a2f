/*
 * Forwards failed image load results to the global catcher as a player image-asset error. It uses
 * the throwable's message, or a fixed fallback text when that message is null.
 */
package com.ixsafen.blazesdk

import coil.request.ErrorResult
import com.ixsafen.blazesdk.shared.BlazeSDK

internal object ImageLoadErrorHandler : Function1<ErrorResult, Unit> {
    override fun invoke(result: ErrorResult) {
        BlazeSDK.globalThrowableCatcher.invoke(
            result.throwable,
            InternalError(
                ErrorSource.PLAYER,
                ErrorCode.FAILED_TO_LOAD_IMAGE_ASSET,
                result.throwable.message ?: "Failed loading image",
            )
        )
    }
}
