/*
 * Builds the moments-by-label request from a Labels data source and returns the raw Retrofit
 * response. It returns null when no API client exists. Optional parameters are turned into
 * strings, and a geolocation stored in shared preferences is sent as the debug field.
 */
package com.ixsafen.blazesdk

import android.content.Context
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.google.gson.Gson
import retrofit2.Response

internal class MomentsByLabelCall(
    private val labels: BlazeDataSourceType.Labels,
) {
    suspend fun fetch(): Response<*>? {
        val registry = MomentsFeatureRegistry.instance
        // Without a client no request is made and the caller gets null.
        val apiClient = ApiServiceFactory.blazeApi ?: return null
        val apiKey = BlazeSDK.apiKey
        val maxItems = if (labels.maxItems.isNotNull()) labels.maxItems.toString() else null
        val stringRepresentation = labels.stringRepresentation
        val labelsPriority = labels.labelsPriority
        // The priority expressions become the list's toString form, such as [a, b], and a null
        // priority list stays null.
        val labelsPriorityString = labelsPriority?.map { it.stringLabelExpression }?.toString()
        val orderTypeValue = labels.orderType?.value
        val geoLocation: String? = try {
            // Prod and UAT keep the geolocation in separate preference files.
            val sharedPreferencesName = if (BlazeSDK.isProd) {
                "blaze_shared_preferences"
            } else {
                "blaze_uat_shared_preferences"
            }
            val sharedPrefs =
                ApplicationHolder.application?.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE)
            // The stored value is decoded from JSON as a plain string, and it stays null when no
            // application is held.
            Gson().fromJson(sharedPrefs?.getString("shared_preferences_geo_location", ""), String::class.java)
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
            null
        }

        val resp = apiClient.getMomentsByLabel(
            apiKey = apiKey,
            maxItems = maxItems,
            labelsString = stringRepresentation,
            labelsPriorityString = labelsPriorityString,
            orderType = orderTypeValue,
            getMomentsByLabelRequestDebug = geoLocation
        )

        return resp
    }
}
