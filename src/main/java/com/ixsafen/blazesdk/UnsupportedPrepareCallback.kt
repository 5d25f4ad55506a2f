/*
 * Gives a suspend action that, when run, reports a content preparation error to the callback at
 * once, with a message naming the data source type for which preparing is not supported; nothing
 * is loaded.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.shared.results.BlazeResult

internal typealias UnsupportedPrepareCallback = (BlazeResult<Unit>) -> Unit

internal fun unsupportedPrepareAction(
    callback: UnsupportedPrepareCallback,
    dataSourceType: BlazeDataSourceType,
): suspend () -> Unit = {
    callback(
        BlazeResult.Error(
            ErrorSource.CONTENT_PREPARATION,
            ErrorCode.ILLEGAL_PREPARE_ON_DATA_SOURCE_TYPE,
            "Preparing is not supported when using $dataSourceType. You need to proceed to play the content directly.",
        ),
    )
}
