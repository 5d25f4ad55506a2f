/*
 * Sends one batch of stored do-not-track events and deletes the batch when the server either
 * accepts it or rejects it as unprocessable.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.shared.BlazeSDK
import com.google.gson.Gson
import com.google.gson.JsonObject

/**
 * Sends the stored do-not-track events in one batch and removes those the server took.
 */
internal suspend fun doNotTrackSyncCoroutine() {
    val dao = AnalyticsConfig.doNotTrackDao ?: return
    // An empty table skips the network call altogether.
    if (dao.count() == 0) return
    val requests = dao.getBatch(AnalyticsConfig.batchSize)
    val events = requests.map { Gson().fromJson(it.request, JsonObject::class.java) }
    val response = SafeApiCall.safeApiCall { SendDoNotTrackEventsCall(events)() }
    // A 422 Unprocessable Entity response also deletes the batch, so events the server refuses are
    // not sent again. Any other error keeps them for the next sync.
    if (response is BlazeInternalRemoteSuccess<*> || response is UnprocessableEntityHttpErrorRemote) {
        runCatching { dao.delete(requests.map { it.id }) }.onFailure { BlazeSDK.globalThrowableCatcher(it, null) }
    }
}
