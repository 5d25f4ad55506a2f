/*
 * Builds and sends a stories-by-label request from a labels data source, the SDK API key and a geo
 * location from shared preferences, returning the raw Retrofit response.
 */
package com.ixsafen.blazesdk

import android.content.Context
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.google.gson.Gson
import retrofit2.Response

internal class StoriesByLabelFetcher(
    private val dataSourceType: BlazeDataSourceType
) {
    suspend fun fetch() : Response<*>? {
        // With no API instance the fetch returns null and sends nothing.
        val blazeAPI = ApiServiceFactory.blazeApi
            ?: return null
        val apiKey = BlazeSDK.apiKey
        // Throws ClassCastException unless the data source is Labels.
        val dataSource = dataSourceType as BlazeDataSourceType.Labels
        val maxItems = if (dataSource.maxItems.isNotNull()) dataSource.maxItems.toString() else null
        val excludedIds = dataSourceType.stringRepresentation
        val labelsPriority = dataSourceType.labelsPriority
            ?.map { it.stringLabelExpression }?.toString()
        val orderType = dataSourceType.orderType?.value
        val geoLocation = runCatching {
            // The preferences file depends on BlazeSDK.isProd; any exception while reading or
            // parsing goes to the global catcher and geoLocation becomes null.
            val prefsName = if (BlazeSDK.isProd) "blaze_shared_preferences" else "blaze_uat_shared_preferences"
            val sharedPreferences = ApplicationHolder.application
                ?.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
            val preference = sharedPreferences?.getString("shared_preferences_geo_location", "")
            return@runCatching Gson().fromJson(preference, String::class.java)
        }.onFailure { t -> BlazeSDK.globalThrowableCatcher.invoke(t, null) }.getOrNull()

        return blazeAPI.getStoriesByLabel(
            apiKey = apiKey,
            maxItems = maxItems,
            labels = excludedIds,
            labelsPriority = labelsPriority,
            orderType = orderType,
            geoLocation = geoLocation
        )
    }

}
