/*
 * Retrofit declarations of the moments content service: fetching moments by label expression, by
 * ids or as trending, and setting the user's like on a moment. Each call is a suspend function
 * that returns the raw Retrofit Response, so callers check the HTTP status themselves. The version
 * path segment defaults to v1.3, the key goes in the ApiKey query, and Retrofit leaves null query
 * values out of the URL.
 */
package com.ixsafen.blazesdk.features.moments.apis

import com.ixsafen.blazesdk.features.moments.models.responses.MomentsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The moments content service.
 */
internal interface MomentsApi {
    /**
     * Moments matching a label expression.
     */
    @GET("{version}/Moments")
    suspend fun getMomentsByLabel(
        @Path("version") version: String = "v1.3",
        @Query("ApiKey") apiKey: String,
        @Query("maxItems") maxItems: String?,
        @Query("labels") labelsString: String,
        @Query("labelsPriority") labelsPriorityString: String?,
        @Query("orderType") orderType: String?,
        @Query("geoLocation") getMomentsByLabelRequestDebug: String?,
    ): Response<MomentsResponse>

    /**
     * Moments by comma-separated ids.
     */
    @GET("{version}/Moments/ByIds")
    suspend fun getMomentsByIds(
        @Path("version") version: String = "v1.3",
        @Query("ApiKey") apiKey: String,
        @Query("orderType") orderType: String?,
        @Query("momentsIds") momentsIds: String,
    ): Response<MomentsResponse>

    /**
     * Trending moments of the given type; unlike the nullable filters above, type is always sent.
     */
    @GET("{version}/Moments/Trending")
    suspend fun getTrendingMoments(
        @Path("version") version: String = "v1.3",
        @Query("ApiKey") apiKey: String,
        @Query("type") type: String,
    ): Response<MomentsResponse>

    /**
     * Sets or clears the user's like; the response body is left untyped as Any.
     */
    @PUT("{version}/Moments/{momentId}/Like")
    suspend fun updateMomentLike(
        @Path("version") version: String = "v1.3",
        @Path("momentId") momentId: String,
        @Query("ApiKey") apiKey: String,
        @Query("like") like: Boolean,
    ): Response<Any>
}
