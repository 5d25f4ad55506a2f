/*
 * Sends a token refresh request through the shared API service, signed with the SDK's API key. It
 * returns the HTTP response, or null when no API service instance exists yet.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.user_management.models.requests.TokenData
import com.ixsafen.blazesdk.user_management.models.requests.UserManagementRefreshTokenRequestNew
import retrofit2.Response

internal suspend fun refreshAccessToken(
    accessToken: String,
    refreshToken: String,
    deviceId: String,
    clientInfo: String,
): Response<Unit>? {
    val cdnBaseUrl = ApiServiceFactory.cdnBaseUrl
    // Returns null instead of throwing when ApiServiceFactory has no blazeApi set.
    val blazeApi = ApiServiceFactory.blazeApi ?: return null

    // deviceId is sent as the token data's installation id.
    return blazeApi.refreshToken(
        apiKey = BlazeSDK.apiKey,
        payload = UserManagementRefreshTokenRequestNew(
            tokenData = TokenData(
                accessToken = accessToken,
                refreshToken = refreshToken,
                installationId = deviceId
            ),
            tokenTTL = clientInfo
        ),
    )
}
