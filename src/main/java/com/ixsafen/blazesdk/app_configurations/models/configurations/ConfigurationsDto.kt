/*
 * Holds the general settings section of the configuration reply. Every value is nullable, and the
 * intervals and batch sizes arrive as strings rather than numbers. A reader must parse them and
 * decide what an absent or unparsable value means, because nothing here converts or checks them.
 */
package com.ixsafen.blazesdk.app_configurations.models.configurations

import com.google.gson.annotations.SerializedName

internal data class ConfigurationsDto(
    @SerializedName("analyticsBatchIntervalInSeconds") val analyticsBatchIntervalInSeconds: String? = null,
    @SerializedName("analyticsMaxAllowedBatchSize") val analyticsMaxAllowedBatchSize: String? = null,
    @SerializedName("analyticsMinAllowedBatchSize") val analyticsMinAllowedBatchSize: String? = null,
    @SerializedName("activityFetchTimeIntervalInSeconds") val activityFetchTimeIntervalInSeconds: String? = null,
    @SerializedName("activitySyncMinAllowedBatchSize") val activitySyncMinAllowedBatchSize: String? = null,
    @SerializedName("activitySyncTimeIntervalInSeconds") val activitySyncTimeIntervalInSeconds: String? = null,
    @SerializedName("allowActivitySync") val allowActivitySync: Boolean? = null,
    @SerializedName("disableAppActivityEvents") val disableAppActivityEvents: Boolean? = null,
    @SerializedName("analyticsAddEntitiesInfo") val analyticsAddEntitiesInfo: Boolean? = null,
)
