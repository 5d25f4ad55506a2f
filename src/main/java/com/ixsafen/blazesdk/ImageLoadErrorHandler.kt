package com.ixsafen.blazesdk

import coil.request.ErrorResult
import com.ixsafen.blazesdk.shared.BlazeSDK

internal object ImageLoadErrorHandler : Function1<ErrorResult, Unit> {
    /**
     * Every image load failure is reported as a PLAYER-sourced FAILED_TO_LOAD_IMAGE_ASSET error
     * and is not rethrown.
     */
    override fun invoke(p1: ErrorResult) {
        BlazeSDK.globalThrowableCatcher.invoke(
            p1.throwable,
            InternalError(
                ErrorSource.PLAYER,
                ErrorCode.FAILED_TO_LOAD_IMAGE_ASSET,
                p1.throwable.message ?: "Failed loading image",
            )
        )
    }
}
