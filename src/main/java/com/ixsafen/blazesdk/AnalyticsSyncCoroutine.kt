/*
 * Flushes queued analytics events once the local store holds at least AnalyticsConfig.retryCount
 * entries. It reads one batch, parses each stored request string into a JSON object and sends them
 * all in one call. The batch ids go to dao.saveBatch after a success or a 422 response, and any
 * error from that call is reported. Any other error response skips saveBatch.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.shared.BlazeSDK
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope

@Suppress("SuspendFunWithCoroutineScopeReceiver")
internal suspend fun CoroutineScope.analyticsSyncCoroutine() {
    // Without a configured DAO there is nothing to sync, so the coroutine ends quietly.
    val dao = AnalyticsConfig.analyticsTrackDao ?: return

    // retryCount doubles as a minimum queue size: with retryCount 5 and 3 stored events, nothing
    // is sent on this pass.
    if (dao.size() >= AnalyticsConfig.retryCount) {
        val requests = dao.getBatch(AnalyticsConfig.batchSize)
        val events = requests.map { analyticsLocal ->
            Gson().fromJson(analyticsLocal.request, JsonObject::class.java)
        }
        val eventList = requests.map { it.id }
        val configOptions = AnalyticsConfig.configOptions

        // Send events to analytics service
        val response = SafeApiCall.safeApiCall {
            ApiServiceFactory.analyticsApi?.sendTrackEvents(events = events)
        }

        when (response) {
            is BlazeInternalRemoteSuccess<*> -> {
                runCatching {
                    dao.saveBatch(eventList)
                }.onFailure {
                    BlazeSDK.globalThrowableCatcher(it, null)
                }
            }

            is BlazeInternalRemoteError -> {
                // Delete a batch of events in case of 422 response and allow to accept new events
                if (response is UnprocessableEntityHttpErrorRemote) {
                    runCatching {
                        dao.saveBatch(eventList)
                    }.onFailure {
                        BlazeSDK.globalThrowableCatcher(it, null)
                    }
                }
            }
        }
    }
}
