/*
 * Fetches trending moments for a recommendation type using the SDK's API key. It returns null when
 * the factory has no API client.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.widgets.labels.BlazeRecommendationsType
import com.ixsafen.blazesdk.shared.BlazeSDK

import retrofit2.Response

internal class TrendingMomentsRequest(private val type: BlazeRecommendationsType) {

    suspend operator fun invoke(): Response<*>? {
        val api = ApiServiceFactory.blazeApi ?: return null
        val apiKey = BlazeSDK.apiKey
        // Sends the type by its name.
        val type = type.name
        // Returns the Retrofit response without checking its status.
        val response = api.getTrendingMoments(apiKey = apiKey, type = type)
        return response
    }
}
