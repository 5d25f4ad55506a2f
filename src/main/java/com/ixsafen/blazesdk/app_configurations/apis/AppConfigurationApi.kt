/*
 * Declares the Retrofit call that fetches the app configuration. Kotlin evaluates the default
 * apiKey at each call, so it reads BlazeSDK.apiKey at that moment. Non-2xx replies come back
 * inside Response without throwing.
 */
package com.ixsafen.blazesdk.app_configurations.apis

import com.ixsafen.blazesdk.app_configurations.models.AppConfigurationsDto
import com.ixsafen.blazesdk.shared.BlazeSDK
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

internal interface AppConfigurationApi {
    @GET("{version}/AppConfigurations")
    suspend fun getAppConfiguration(
        @Path("version") version: String = "v1.3",
        @Query("ApiKey") apiKey: String = BlazeSDK.apiKey,
    ): Response<AppConfigurationsDto>
}
