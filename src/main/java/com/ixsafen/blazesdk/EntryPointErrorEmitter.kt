/*
 * Builds an entry-point error saying no content is available for a data source and hands it to the
 * callback.
 */
package com.ixsafen.blazesdk

internal class EntryPointErrorEmitter(
    private val callback: (InternalError) -> Unit,
    private val message: String
) {

    suspend operator fun invoke() {
        val internalError = InternalError(
            source = ErrorSource.ENTRY_POINT,
            code = ErrorCode.NO_AVAILABLE_CONTENT_FOR_DATA_SOURCE,
            message = message
        )

        callback(internalError)
    }
}
