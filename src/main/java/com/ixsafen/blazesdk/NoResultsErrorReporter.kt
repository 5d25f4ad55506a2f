/*
 * Invokes this story-result callback once with an entry-point error saying the data source has no
 * available content.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.shared.results.BlazeResult

internal fun BlazeResultCallback<StoryServiceResult>.noResultsErrorReporter() = this(
    BlazeResult.Error(
        errorSource = ErrorSource.ENTRY_POINT,
        errorCode = ErrorCode.NO_AVAILABLE_CONTENT_FOR_DATA_SOURCE,
        message = "There are no results found for the provided dataSourceType",
    ),
)
