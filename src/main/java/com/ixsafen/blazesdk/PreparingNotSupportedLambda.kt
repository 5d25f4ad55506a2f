package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.shared.results.BlazeResult

/**
 * Reports that preparing is not supported for the given data source type;
 * the caller should proceed to play directly.
 */
internal suspend fun preparingNotSupportedLambda(
    onError: (BlazeResult.Error) -> Unit,
    type: BlazeDataSourceType,
) {
    // Reported through onError rather than thrown, so the caller decides how to continue.
    onError(
        BlazeResult.Error(
            ErrorSource.CONTENT_PREPARATION,
            ErrorCode.ILLEGAL_PREPARE_ON_DATA_SOURCE_TYPE,
            "Preparing is not supported when using $type. You need to proceed to play the content directly.",
        )
    )
}
