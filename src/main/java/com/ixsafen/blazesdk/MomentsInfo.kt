/*
 * Holds a data source, read-status ordering flag and broadcaster id.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.data_source.BlazeDataSourceType

internal data class MomentsInfo(
    val dataSource: BlazeDataSourceType,
    val shouldOrderWidgetByReadStatus: Boolean,
    val broadcasterId: String,
)
