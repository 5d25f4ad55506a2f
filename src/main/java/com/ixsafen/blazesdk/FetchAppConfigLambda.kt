/*
 * Requests the app configuration using the SDK API key, and returns null when SessionHolder holds
 * no API client.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.app_configurations.models.AppConfigurationsDto
import com.ixsafen.blazesdk.shared.BlazeSDK
import retrofit2.Response

/**
 * Helper function to fetch the app configuration
 */
private suspend fun fetchAppConfig(): Response<AppConfigurationsDto>? {
    val api = SessionHolder.blazeApi ?: return null

    return api.getAppConfiguration(
        apiKey = BlazeSDK.apiKey
    )
}
