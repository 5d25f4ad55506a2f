/*
 * Bundles the story ad entries and the moments ad configs into one immutable value.
 */
package com.ixsafen.blazesdk

internal data class AdsConfigurations(
    val storyAdsConfigs: List<StoriesAdsEntry>,
    val momentsAdsConfigs: List<MomentsAdsConfig>
)
