package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.shared.results.BlazeResult

/**
 * Reports a failure to handle a universal link to [callback].
 */
internal class UniversalLinkFailureLambda(
    private val callback: (BlazeResult<Unit>) -> Unit,
) {
    /**
     * The message is fixed, so no detail about the link or cause is passed on.
     */
    fun fail() = callback.invoke(
        BlazeResult.Error(
            ErrorSource.UNIVERSAL_LINK,
            ErrorCode.FAILED_HANDLING_UNIVERSAL_LINK,
            "handleUniversalLink failed",
        ),
    )
}
