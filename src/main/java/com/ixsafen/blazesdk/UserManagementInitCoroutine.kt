/*
 * Sends the host's external user id to the user management endpoint and returns the raw Retrofit
 * response.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.user_management.models.requests.UserManagementExternalIdRequest
import retrofit2.Response

internal class UserManagementInitCoroutine(private val externalId: String) {
    suspend operator fun invoke(): Response<Unit>? {
        val apiCdn = ApiServiceFactory.cdnBaseUrl
        // Returns null without sending a request when the API service has not been created.
        val apiService = ApiServiceFactory.blazeApi ?: return null
        val apiKey = BlazeSDK.apiKey
        val request = UserManagementExternalIdRequest(externalId)
        // The first parameter is left at its default value
        return apiService.initUserManagement(apiKey = apiKey, request = request)
    }
}
