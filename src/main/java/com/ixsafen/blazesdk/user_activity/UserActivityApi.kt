/*
 * Declares Retrofit suspend calls against the versioned UserActivity endpoint: one posts a
 * UserActivityRequest body and the other fetches a UserActivity for a userId. In both, the path
 * version defaults to "v1.3" and the ApiKey query defaults to BlazeSDK.apiKey, which is read on
 * each call.
 */
package com.ixsafen.blazesdk.user_activity

import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.user_activity.models.requests.UserActivityRequest
import com.ixsafen.blazesdk.user_activity.models.responses.UserActivity
import com.ixsafen.blazesdk.user_management.annotations.AuthNeeded
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface UserActivityApi {
    /**
     * The Response<Unit> return means success can be judged only from the HTTP status.
     */
    @AuthNeeded
    @POST("{version}/UserActivity")
    suspend fun postUserActivity(
        @Path("version") version: String = "v1.3",
        @Query("ApiKey")
        apiKey: String = BlazeSDK.apiKey,
        @Body userActivityRequest: UserActivityRequest,
    ): Response<Unit>

    /**
     * userId has no default, so every caller must pass it; it is sent as a query parameter.
     */
    @AuthNeeded
    @GET("{version}/UserActivity")
    suspend fun getUserActivity(
        @Path("version") version: String = "v1.3",
        @Query("ApiKey")
        apiKey: String = BlazeSDK.apiKey,
        @Query("userId")
        userId: String,
    ): Response<UserActivity>
}
