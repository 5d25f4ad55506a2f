/*
 * Sends the grouped do-not-track events to the analytics API with the SDK API key. It returns the
 * Retrofit response, or null when no analytics API exists.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.shared.BlazeSDK
import com.google.gson.JsonObject
import retrofit2.Response

internal class SendDoNotTrackEventsCall(private val groupedEventsList: List<JsonObject>) {
    suspend operator fun invoke(): Response<Any?>? {
        ApiServiceFactory.cdnBaseUrl.let {
            val apiService = ApiServiceFactory.analyticsApi
            if (apiService == null) return null
            val apiKey = BlazeSDK.apiKey
            // The first parameter keeps its default value
            return apiService.sendDoNotTrackEvents(apiKey = apiKey, events = groupedEventsList)
        }
    }
}
