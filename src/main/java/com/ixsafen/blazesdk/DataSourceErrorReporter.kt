/*
 * Holds a data source id so that invoking it reports a no-available-content entry-point error to
 * the callback, with that id as the message.
 */
package com.ixsafen.blazesdk

private class DataSourceErrorReporter(
    private val callback: (InternalError) -> Unit,
    private val dataSourceId: String,
) {
    operator fun invoke() {
        callback(
            InternalError(
                source = ErrorSource.ENTRY_POINT,
                code = ErrorCode.NO_AVAILABLE_CONTENT_FOR_DATA_SOURCE,
                message = dataSourceId,
            ),
        )
    }
}
