/*
 * Declares Retrofit suspend calls on the versioned UserManagement path. POST sends a
 * UserManagementExternalIdRequest and PUT sends a UserManagementRefreshTokenRequestNew, and both
 * return a UserManagementResponse. Unlike UserActivityApi, apiKey has no default, so callers must
 * supply it.
 */
package com.ixsafen.blazesdk.user_management

import com.ixsafen.blazesdk.user_management.annotations.AuthRefreshCall
import com.ixsafen.blazesdk.user_management.models.requests.UserManagementExternalIdRequest
import com.ixsafen.blazesdk.user_management.models.requests.UserManagementRefreshTokenRequestNew
import com.ixsafen.blazesdk.user_management.models.responses.UserManagementResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

internal interface UserManagementApi {
    /**
     * Both calls share one path and differ only in verb and body type, so the verb tells the
     * requests apart.
     */
    @AuthRefreshCall
    @POST("{version}/UserManagement")
    suspend fun initUserManagement(
        @Path("version") version: String = "v1.3",
        @Query("ApiKey")
        apiKey: String,
        @Body userManagementExternalIdRequest: UserManagementExternalIdRequest,
    ): Response<UserManagementResponse>

    /**
     * The Response is returned unwrapped, so callers must check the status themselves and handle a
     * body that may be null.
     */
    @AuthRefreshCall
    @PUT("{version}/UserManagement")
    suspend fun refreshToken(
        @Path("version") version: String = "v1.3",
        @Query("ApiKey")
        apiKey: String,
        @Body userManagementRefreshTokenRequestNew: UserManagementRefreshTokenRequestNew,
    ): Response<UserManagementResponse>
}
