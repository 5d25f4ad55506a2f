package com.ixsafen.blazesdk

/**
 * Represents the configuration settings for analytics and activity syncing.
 *
 * @property analyticsBatchIntervalInSeconds The time interval (in seconds) for batching analytics events.
 * @property analyticsMaxAllowedBatchSize The maximum allowed size of an analytics events batch.
 * @property analyticsMinAllowedBatchSize The minimum allowed size of an analytics events batch.
 * @property activityFetchTimeIntervalInSeconds The time interval (in seconds) for fetching activity events.
 * @property activitySyncMinAllowedBatchSize The minimum allowed size of an activity events batch.
 * @property activitySyncTimeIntervalInSeconds The time interval (in seconds) for syncing activity events.
 * @property allowActivitySync Indicates whether activity syncing is allowed.
 * @property disableAppActivityEvents Indicates whether app activity events sending is disabled.
 * @property analyticsAddEntitiesInfo Indicates whether analytics events should include entity info.
 *
 */
data class Configurations(
    val analyticsBatchIntervalInSeconds: String,
    val analyticsMaxAllowedBatchSize: String,
    val analyticsMinAllowedBatchSize: String,
    val activityFetchTimeIntervalInSeconds: String,
    val activitySyncMinAllowedBatchSize: String,
    val activitySyncTimeIntervalInSeconds: String,
    val allowActivitySync: Boolean,
    val disableAppActivityEvents: Boolean,
    val analyticsAddEntitiesInfo: Boolean
)
