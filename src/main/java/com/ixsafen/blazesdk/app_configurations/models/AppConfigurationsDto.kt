/*
 * Models the configuration reply as Gson reads it and turns its ads part into the SDK's ads model.
 * Every property has a default, so Kotlin provides a no-argument constructor that Gson uses, and a
 * key absent from the reply keeps its default. toAdsModel filters placements by their type string
 * and keeps only entries complete enough for that type. A null receiver yields two empty lists.
 */
package com.ixsafen.blazesdk.app_configurations.models

import com.google.gson.annotations.SerializedName
import com.ixsafen.blazesdk.AdsConfigurations
import com.ixsafen.blazesdk.EveryXPages
import com.ixsafen.blazesdk.EveryXStories
import com.ixsafen.blazesdk.FixedPagesIndex
import com.ixsafen.blazesdk.MomentsAdsConfig
import com.ixsafen.blazesdk.MomentsAdsType
import com.ixsafen.blazesdk.StoriesAdsEntry
import com.ixsafen.blazesdk.app_configurations.models.configurations.ConfigurationsDto
import com.ixsafen.blazesdk.app_configurations.models.platform.PlatformConfigurationsDto
import com.ixsafen.blazesdk.app_configurations.models.recommendations.RecommendationsConfigurationsDto
import com.ixsafen.blazesdk.app_configurations.models.universal_links.UniversalLinksConfigurationDto
import java.util.Date

/**
 * The app configuration as the configuration service sends it.
 */
internal data class AppConfigurationsDto(
    @SerializedName("configurations") val configurations: ConfigurationsDto = ConfigurationsDto(),
    @SerializedName("platformConfigurations") val platformConfigurations: PlatformConfigurationsDto? = null,
    @SerializedName("adsConfigurations") val adsConfigurations: AdsConfigurationsDto? = null,
    @SerializedName("universalLinksConfiguration") val universalLinksConfiguration: UniversalLinksConfigurationDto? = null,
    @SerializedName("recommendationsConfigurations") val recommendationsConfigurations: RecommendationsConfigurationsDto? = null,
)

/**
 * The ads placements of the configuration: each one's [AdsPlacementDto.type] names its kind.
 */
internal data class AdsConfigurationsDto(
    @SerializedName("storyAdsConfigs") val storyAdsConfigs: List<AdsPlacementDto>? = null,
    @SerializedName("momentsAdsConfigs") val momentsAdsConfigs: List<AdsPlacementDto>? = null,
)

/**
 * One flat shape serves every placement kind; which fields matter depends on type, and the rest
 * stay null.
 */
internal data class AdsPlacementDto(
    @SerializedName("type") val type: String? = null,
    @SerializedName("interval") val interval: Int? = null,
    @SerializedName("pageIndexes") val pageIndexes: List<Int>? = null,
    @SerializedName("startTime") val startTime: Date? = null,
    @SerializedName("endTime") val endTime: Date? = null,
    @SerializedName("preloadItemsDistance") val preloadItemsDistance: Int? = null,
)

/** Placements of an unknown type, or missing what their type needs, are left out. */
internal fun AdsConfigurationsDto?.toAdsModel() = AdsConfigurations(
    storyAdsConfigs = this?.storyAdsConfigs.orEmpty().mapNotNull {
        /**
         * Matching is exact and case-sensitive. For example, type EVERY_X_PAGES with interval 3
         * becomes StoriesAdsEntry(EveryXPages(3)). The same type with no interval is dropped, and
         * so is any unlisted type.
         */
        when (it.type) {
            "EVERY_X_STORIES" -> it.interval?.let(::EveryXStories)
            "EVERY_X_PAGES" -> it.interval?.let(::EveryXPages)
            "FIXED_PAGES_INDEX" -> it.pageIndexes?.let(::FixedPagesIndex)
            else -> null
        }?.let(::StoriesAdsEntry)
    },
    momentsAdsConfigs = this?.momentsAdsConfigs.orEmpty().mapNotNull {
        // A moments placement needs interval, startTime and endTime all present. A missing
        // preloadItemsDistance becomes 0 instead of dropping the entry.
        if (it.type != "EVERY_X_MOMENTS" || it.interval == null || it.startTime == null || it.endTime == null) null
        else MomentsAdsConfig(MomentsAdsType.EveryXMoments(it.interval), it.startTime, it.endTime, it.preloadItemsDistance ?: 0)
    },
)
