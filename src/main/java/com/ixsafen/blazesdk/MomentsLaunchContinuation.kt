/*
 * Checks a broadcast before opening the moments player for it. It fetches the broadcast's content
 * by id and reports an error if the fetch fails or returns nothing, or, for a single moment, if
 * the geo restriction check fails. Otherwise it launches the moments screen. Results are handed to
 * the callback on the main dispatcher.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.ads.custom_native.models.BlazeMomentsAdsConfigType
import com.ixsafen.blazesdk.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.features.moments.models.ui.MomentsModel
import com.ixsafen.blazesdk.features.moments.players.ui.MomentsActivity
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.results.BlazeResult
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerStyle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@InternalBlazeApi
internal suspend fun launchMoments(
    broadcastId: String,
    isSingleMoment: Boolean,
    playerStyle: BlazeMomentsPlayerStyle,
    momentStartTrigger: EventStartTrigger,
    unableToShowViewLogMsg: String,
    callback: (result: BlazeResult<Unit>) -> Unit
) {
    // Verify that the source exists
    val dataSource = BlazeDataSourceType.Ids(listOf(broadcastId))
    // The broadcast id serves as both the data source id and the source id, under the fixed
    // entry-points broadcaster id that is also passed when launching below.
    when (
        val response = MomentsRepository.fetchMomentsData(
            dataSource = dataSource,
            sourceId = broadcastId,
            broadcasterId = "entry_points_broadcast_id",
            doForceLoad = true,
            shouldFilterNonExistingDynamicCards = true
        )
    ) {
        is BlazeInternalRemoteSuccess<*> -> {
            // An empty list stops here with a fetch-failure error, before any geo check or launch.
            if ((response.value as List<*>).isEmpty()) {
                withContext(Dispatchers.Main) {
                    callback(
                        BlazeResult.Error(
                            errorSource = ErrorSource.ENTRY_POINT,
                            errorCode = ErrorCode.FAILED_FETCHING_CONTENT,
                            message = "Broadcast doesn't have any content."
                        )
                    )
                }
                return
            }
            if (isSingleMoment) { // Single moments are checked against their geo restriction before launching.
                // Get the model
                val model = (response.value as List<*>).firstOrNull() as? MomentsModel

                // Validate Geo Restriction
                val geoRestrictionOperationResult = GeoLocationStore.validateGeoRestriction(
                    geoRestriction = model?.geoRestriction
                )

                // If the location isn't allowed, report an error
                if (geoRestrictionOperationResult is InternalError) {
                    // Returning early keeps the activity from launching, and the geo check's own
                    // code and message are passed on to the caller.
                    withContext(Dispatchers.Main) {
                        callback(
                            BlazeResult.Error(
                                errorSource = ErrorSource.ENTRY_POINT,
                                errorCode = geoRestrictionOperationResult.code,
                                message = geoRestrictionOperationResult.message
                            )
                        )
                    }
                    return
                }
            }

            // No error so far, so create and send the intent.
            val intentModel = MomentActivityArgs(
                playerStyle = playerStyle,
                entryId = broadcastId,
                broadcasterId = "entry_points_broadcast_id",
                analyticsLabelExpressionRepresentation = null,
                widgetType = null,
                momentStartTrigger = momentStartTrigger,
                momentsAdsConfigType = BlazeMomentsAdsConfigType.FIRST_AVAILABLE_ADS_CONFIG,
                momentId = broadcastId,
                isSingleMoment = true
            )

            // This stays a success when there is no current activity or application context, even
            // though nothing is launched in that case.
            var blazeInternalResult: BlazeResultInternal = InternalSuccess(Unit)
            try {
                BlazeSDK.currActivityOrApplicationContext?.let { context ->
                    MomentsActivity.launch(context, intentModel)
                }
            } catch (e: Exception) {
                // Any exception from launching is reported as no available content, with the
                // caller's log message.
                blazeInternalResult = InternalError(
                    ErrorSource.ENTRY_POINT,
                    ErrorCode.NO_AVAILABLE_CONTENT_FOR_DATA_SOURCE,
                    unableToShowViewLogMsg
                )
            } finally {
                // The finally block reports after either path, and mapping through
                // InternalResultCallback means an error here carries the universal-link source
                // rather than the entry-point source.
                withContext(Dispatchers.Main) {
                    InternalResultCallback(callback).invoke(blazeInternalResult)
                }
            }
        }

        is ErrorResultBase -> {
            // Any remote error becomes a fetch failure with the caller's message, and the
            // repository's own error details are dropped.
            withContext(Dispatchers.Main) {
                callback(
                    BlazeResult.Error(
                        errorSource = ErrorSource.ENTRY_POINT,
                        errorCode = ErrorCode.FAILED_FETCHING_CONTENT,
                        message = unableToShowViewLogMsg
                    )
                )
            }
        }
    }
}
