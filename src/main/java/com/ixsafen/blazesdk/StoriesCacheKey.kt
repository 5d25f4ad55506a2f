package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.data_source.BlazeDataSourceType

/**
 * What a widget's cached stories were fetched for.
 */
internal data class StoriesCacheKey(
    val dataSource: BlazeDataSourceType,
    val refreshEnabled: Boolean,
    val widgetId: String,
)
