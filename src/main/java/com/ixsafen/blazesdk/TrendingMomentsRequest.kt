package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.data_source.BlazeRecommendationsType
import com.ixsafen.blazesdk.shared.BlazeSDK

import retrofit2.Response

internal class TrendingMomentsRequest(private val type: BlazeRecommendationsType) {

    suspend operator fun invoke(): Response<*>? {
        // Returns null rather than failing when no API client has been set up yet.
        val api = SessionHolder.blazeApi ?: return null
        val apiKey = BlazeSDK.apiKey
        // Sends the type as its string form, not the enum name.
        val type = type.stringRepresentation
        val response = api.getTrendingMoments(apiKey = apiKey, type = type)
        return response
    }
}
