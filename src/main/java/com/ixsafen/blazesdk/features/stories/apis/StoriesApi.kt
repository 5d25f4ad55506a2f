package com.ixsafen.blazesdk.features.stories.apis

import com.ixsafen.blazesdk.features.stories.models.responses.StoriesResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The stories content service.
 */
internal interface StoriesApi {
    /**
     * Stories matching a label expression such as "news" or "[or,news,live]".
     */
    @GET("{version}/Stories")
    suspend fun getStoriesByLabel(
        @Path("version") version: String = "v1.3",
        @Query("ApiKey") apiKey: String,
        @Query("maxItems") maxItems: String?,
        @Query("labels") labels: String,
        @Query("labelsPriority") labelsPriority: String?,
        @Query("orderType") orderType: String?,
        @Query("geoLocation") geoLocation: String?,
    ): Response<StoriesResponse>

    /**
     * Stories by comma-separated ids.
     */
    @GET("{version}/Stories/ByIds")
    suspend fun getStoriesByIds(
        @Path("version") version: String = "v1.3",
        @Query("ApiKey") apiKey: String,
        @Query("orderType") orderType: String?,
        @Query("storiesIds") storiesIds: String,
    ): Response<StoriesResponse>
}
