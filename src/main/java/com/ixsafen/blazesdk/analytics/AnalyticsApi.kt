/*
 * Both calls post a batch of JSON events to a versioned path, with the API key as a query
 * parameter. When these are left out, the version is v1.3 and the key is BlazeSDK's key at the
 * moment of each call.
 */
package com.ixsafen.blazesdk.analytics

import com.google.gson.JsonObject
import com.ixsafen.blazesdk.shared.BlazeSDK
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The audit service that receives analytics events in batches.
 */
interface AnalyticsApi {
    @POST("{version}/Track")
    suspend fun sendTrackEvents(
        @Path("version") version: String = "v1.3",
        @Query("ApiKey") apiKey: String = BlazeSDK.apiKey,
        @Body events: List<JsonObject>,
    ): Response<Any?>

    @POST("{version}/DoNotTrack")
    suspend fun sendDoNotTrackEvents(
        @Path("version") version: String = "v1.3",
        @Query("ApiKey") apiKey: String = BlazeSDK.apiKey,
        @Body events: List<JsonObject>,
    ): Response<Any?>
}
