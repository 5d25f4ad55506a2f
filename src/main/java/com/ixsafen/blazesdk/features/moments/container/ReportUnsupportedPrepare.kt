/*
 * Reports through the callback that preparing is not allowed for the given data source type. The
 * report is a BlazeResult.Error from CONTAINER with code ILLEGAL_PREPARE_ON_DATA_SOURCE_TYPE. Its
 * message includes the type's string form and tells the caller to play the content directly
 * instead.
 */
package com.ixsafen.blazesdk.features.moments.container

import com.ixsafen.blazesdk.ErrorCode
import com.ixsafen.blazesdk.ErrorSource
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.shared.results.BlazeResult

class ReportUnsupportedPrepare(
    private val callback: (BlazeResult<*>) -> Unit,
    private val dataSourceType: BlazeDataSourceType,
) {
    suspend operator fun invoke() {
        callback(
            BlazeResult.Error(
                ErrorSource.CONTAINER,
                ErrorCode.ILLEGAL_PREPARE_ON_DATA_SOURCE_TYPE,
                "Preparing is not supported when using $dataSourceType. You need to proceed to play the content directly.",
            ),
        )
    }
}
