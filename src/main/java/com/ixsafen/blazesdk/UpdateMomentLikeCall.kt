package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.shared.BlazeSDK
import retrofit2.Response

internal class UpdateMomentLikeCall(
    private val momentId: String,
    private val isLiked: Boolean
) {

    /**
     * Returns null without making a request when ApiServiceFactory has no API client yet, so callers
     * must treat null as "not sent".
     */
    suspend fun execute(): Response<*>? {
        val apiClient = ApiServiceFactory.blazeApi
        return apiClient?.updateMomentLike(
            apiKey = BlazeSDK.apiKey,
            momentId = momentId, like = isLiked
        )
    }
}
