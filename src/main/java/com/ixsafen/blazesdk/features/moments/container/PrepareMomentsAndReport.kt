/*
 * Runs a moments preparation with playImmediately set to true, then reports the outcome to the
 * callback on the main dispatcher. A success is reported as Success(Unit), not with the
 * preparation's value. An error is passed to ReportPrepareFailure with only its message. A result
 * that is neither Success nor Error triggers no callback.
 */
package com.ixsafen.blazesdk.features.moments.container

import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.shared.results.BlazeResult

import kotlinx.coroutines.Dispatchers

class PrepareMomentsAndReport(
    private val contentId: String,
    private val dataSourceType: BlazeDataSourceType,
    private val cachingLevel: BlazeCachingLevel,
    private val forceRefresh: Boolean,
    private val callback: (BlazeResult<*>) -> Unit,
) {
    suspend operator fun invoke() {
        val result = BlazeMomentsPlayerContainer.Companion.internalPrepareMoments(
            contentId,
            dataSourceType,
            cachingLevel,
            forceRefresh,
            true,
        )
        if (result is BlazeResult.Success) {
            val feedsIds = result.value as List<String>
            // Switching to Dispatchers.Main means the callback always runs on the main thread,
            // whatever dispatcher invoke was called from.
            kotlinx.coroutines.withContext(Dispatchers.Main) {
                ReportPrepareSuccess(callback).invoke()
            }
        }
        if (result is BlazeResult.Error) {
            val message = result.message
            val cause = result.cause
            kotlinx.coroutines.withContext(Dispatchers.Main) {
                ReportPrepareFailure(callback, message).invoke()
            }
        }
    }
}
