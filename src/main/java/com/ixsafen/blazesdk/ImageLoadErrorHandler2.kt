package com.ixsafen.blazesdk

import coil.request.ErrorResult

import com.ixsafen.blazesdk.shared.BlazeSDK

/**
 * Error handler for when there is a failure to load an image.
 *
 * This handler reports the throwable to the global throwable catcher, together with
 * its message, or a default message when it has none.
 */
internal object ImageLoadErrorHandler2 : (ErrorResult) -> Unit {
    /**
     * Reports the throwable itself plus an InternalError tagged as a player image-load failure;
     * the fallback message applies only when the throwable's message is null.
     */
    override fun invoke(errorResult: ErrorResult) {
        BlazeSDK.globalThrowableCatcher
            .invoke(
                errorResult.throwable,
                InternalError(
                    ErrorSource.PLAYER,
                    ErrorCode.FAILED_TO_LOAD_IMAGE_ASSET,
                    errorResult.throwable.message ?: "Failed loading image",
                ),
            )
    }
}
