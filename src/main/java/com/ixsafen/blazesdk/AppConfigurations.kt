/*
 * Bundles the SDK's configuration sections into one immutable value.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.app_configurations.models.platform.PlatformConfigurationsDto
import com.ixsafen.blazesdk.app_configurations.models.recommendations.RecommendationsConfigurations

/**
 * Platform configurations default to a new PlatformConfigurationsDto but may be set to null, and
 * universal links may be null; the other sections are required.
 */
internal data class AppConfigurations(
    val configurations: Configurations,
    val platformConfigurations: PlatformConfigurationsDto? = PlatformConfigurationsDto(),
    val adsConfigurations: AdsConfigurations,
    val universalLinksConfiguration: UniversalLinksConfiguration?,
    val recommendationsConfigurations: RecommendationsConfigurations,
)
