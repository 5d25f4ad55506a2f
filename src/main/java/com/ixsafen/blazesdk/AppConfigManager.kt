/*
 * Fetches the app configuration from the backend on the IO dispatcher, maps the DTO into
 * AppConfigurations, keeps the result in memory and saves two of its values to shared preferences.
 * An error response from the API call is returned unchanged. On success the mapped configuration
 * is stored in appConfig before either preference write. Each write runs in its own runCatching,
 * so a failure there is reported to the global catcher without stopping the other write or the
 * success result. Any other throwable ends in UnknownErrorRemote.
 */
package com.ixsafen.blazesdk

import android.content.Context
import com.ixsafen.blazesdk.app_configurations.models.AppConfigurationsDto
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object AppConfigManager {
    /**
     * Null until the first successful fetch, and replaced on each later success.
     */
    var appConfig: AppConfigurations? = null

    suspend fun fetchAppConfig(): BlazeInternalRemoteResponse {
        return try {
            val apiResponse = withContext(Dispatchers.IO) {
                SafeApiCall.safeApiCall(delayBeforeCall = false) {
                    ApiServiceFactory.blazeApi?.getAppConfiguration()
                }
            }

            // Checked before the cast below, which assumes that any response that is not an error
            // is a success carrying an AppConfigurationsDto.
            if (apiResponse is BlazeInternalRemoteError) {
                logError("fetch AppConfig error response from BE")
                return apiResponse
            }

            val dto = (apiResponse as BlazeInternalRemoteSuccess<AppConfigurationsDto>).value
            val appConfigurations = AppConfigurationsMapper.mapConfigurations(dto)
            appConfig = appConfigurations

            // save base domain
            val baseDomain = appConfigurations.platformConfigurations?.baseURL
            runCatching {
                // BlazeSDK.isProd picks the preference file, so production and non-production
                // values are kept apart.
                val sharedPreferencesName = if (BlazeSDK.isProd) "blaze_shared_preferences" else "blaze_uat_shared_preferences"

                // The base URL is stored as JSON text rather than as a raw string, so whoever
                // reads the value back must parse it with Gson.
                val data = Gson().toJson(baseDomain).orEmpty()
                ApplicationHolder.application
                    ?.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE)
                    ?.edit()
                    ?.putString("shared_preferences_sdk_base_domain", data)
                    ?.apply()
            }.onFailure { BlazeSDK.globalThrowableCatcher(it, null) }

            //save disableAppActivityEvents config flag
            val disableAppActivityEvents = appConfig?.configurations?.disableAppActivityEvents
            // Reads from appConfig rather than appConfigurations; appConfig was set to that same
            // object just above.
            runCatching {
                val sharedPreferencesName = if (BlazeSDK.isProd) "blaze_shared_preferences" else "blaze_uat_shared_preferences"

                val data = Gson().toJson(disableAppActivityEvents).orEmpty()
                ApplicationHolder.application
                    ?.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE)
                    ?.edit()
                    ?.putString("shared_preferences_disable_app_activity_events", data)
                    ?.apply()
            }.onFailure { BlazeSDK.globalThrowableCatcher(it, null) }

            BlazeInternalRemoteSuccess(appConfigurations)
        } catch (t: Throwable) {
            BlazeSDK.globalThrowableCatcher(t, null)
            UnknownErrorRemote()
        }
    }
}
