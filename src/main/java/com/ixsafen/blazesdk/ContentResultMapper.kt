/*
 * Turns a content fetch result into the entry-point result handed to the callback, keeping only
 * whether content was found or why the fetch failed.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.shared.results.BlazeResult

internal class ContentResultMapper(private val callback: (BlazeResult<*>) -> Unit) :
    (BlazeResult<*>) -> Unit {
    override fun invoke(internalResult: BlazeResult<*>) {
        callback(
            when (internalResult) {
                is BlazeResult.Success -> when {
                    (internalResult.value as List<*>).isEmpty() -> BlazeResult.Error(
                        errorSource = ErrorSource.ENTRY_POINT,
                        errorCode = ErrorCode.NO_AVAILABLE_CONTENT_FOR_DATA_SOURCE,
                        message = "There are no results found for the provided dataSourceType"
                    )
                    else -> BlazeResult.Success(Unit)
                }
                is BlazeResult.Error -> BlazeResult.Error(
                    errorSource = ErrorSource.ENTRY_POINT,
                    errorCode = ErrorCode.FAILED_FETCHING_CONTENT,
                    message = internalResult.message ?: "failed fetching content",
                )
            }
        )
    }
}
