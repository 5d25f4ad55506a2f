package com.ixsafen.blazesdk.app_configurations.models

import com.google.gson.annotations.SerializedName
import com.ixsafen.blazesdk.AdsConfigurations
import com.ixsafen.blazesdk.app_configurations.models.configurations.ConfigurationsDto
import com.ixsafen.blazesdk.app_configurations.models.platform.PlatformConfigurationsDto
import com.ixsafen.blazesdk.app_configurations.models.recommendations.RecommendationsConfigurationsDto
import com.ixsafen.blazesdk.app_configurations.models.universal_links.UniversalLinksConfigurationDto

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
 * The ads placements of the configuration; none are read yet, so no ads are placed.
 */
internal class AdsConfigurationsDto

internal fun AdsConfigurationsDto?.toAdsModel() = AdsConfigurations(emptyList(), emptyList())
