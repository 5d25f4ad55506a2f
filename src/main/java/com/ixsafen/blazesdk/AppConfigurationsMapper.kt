/*
 * Turns the configuration DTO, whose fields may be null, into the SDK's AppConfigurations model
 * and puts a fixed default in place of each missing value. Numeric settings stay strings, so a
 * missing analytics batch interval becomes "4" and a missing activity fetch interval becomes
 * "300". Missing booleans become false. Platform configurations pass through unchanged, and ads go
 * through toAdsModel. Universal links stay null when the DTO has none, but recommendations always
 * get an object, with all three flags off when absent.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.app_configurations.models.AppConfigurationsDto
import com.ixsafen.blazesdk.app_configurations.models.recommendations.RecommendationsConfigurations
import com.ixsafen.blazesdk.app_configurations.models.toAdsModel

internal object AppConfigurationsMapper {
    fun mapConfigurations(configurationsDto: AppConfigurationsDto): AppConfigurations =
        AppConfigurations(
            configurations = configurationsDto.configurations.run {
                // run makes the DTO's configurations the receiver, so each unqualified name before
                // ?: reads the DTO field of the same name.
                Configurations(
                    analyticsBatchIntervalInSeconds = analyticsBatchIntervalInSeconds
                        ?: "4",
                    analyticsMaxAllowedBatchSize = analyticsMaxAllowedBatchSize
                        ?: "80",
                    analyticsMinAllowedBatchSize = analyticsMinAllowedBatchSize
                        ?: "4",
                    activityFetchTimeIntervalInSeconds = activityFetchTimeIntervalInSeconds
                        ?: "300",
                    activitySyncMinAllowedBatchSize = activitySyncMinAllowedBatchSize
                        ?: "10",
                    activitySyncTimeIntervalInSeconds = activitySyncTimeIntervalInSeconds
                        ?: "20",
                    allowActivitySync = allowActivitySync
                        ?: false,
                    disableAppActivityEvents = disableAppActivityEvents
                        ?: false,
                    analyticsAddEntitiesInfo = analyticsAddEntitiesInfo
                        ?: false
                )
            },
            platformConfigurations = configurationsDto.platformConfigurations,
            adsConfigurations = configurationsDto.adsConfigurations.toAdsModel(),
            universalLinksConfiguration = configurationsDto.universalLinksConfiguration?.run {
                // The whole object is built only when the DTO carries one; validProtocols drops
                // null entries and becomes empty when absent.
                UniversalLinksConfiguration(
                    sharingCopy = sharingCopy?.run {
                        // A missing sharingCopy stays null, but a present one with missing fields
                        // gets empty strings.
                        SharingCopy(
                            story = story ?: "",
                            moment = moment ?: "",
                        )
                    },
                    sharingPath = sharingPath?.run {
                        // Missing path segments fall back to "stories" and "moments", unlike the
                        // copy texts, which fall back to empty strings.
                        SharingPath(
                            story = story ?: "stories",
                            moment = moment ?: "moments",
                        )
                    },
                    shareDomain = shareDomain ?: "",
                    shareProtocol = shareProtocol ?: "",
                    validProtocols = validProtocols?.filterNotNull() ?: emptyList()
                )
            },
            recommendationsConfigurations = configurationsDto.recommendationsConfigurations?.run {
                // Null flags inside a present object also become false, so every case ends with
                // three non-null booleans.
                RecommendationsConfigurations(
                    supportForYou = supportForYou ?: false,
                    supportTrending = supportTrending ?: false,
                    supportMoreLike = supportMoreLike ?: false,
                )
            } ?: RecommendationsConfigurations(false, false, false)
        )
}
