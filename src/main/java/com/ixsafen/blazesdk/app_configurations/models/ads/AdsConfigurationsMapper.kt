/*
 * Maps a list of ads configurations by using only its first element; an empty list gives empty
 * placements.
 */
package com.ixsafen.blazesdk.app_configurations.models.ads

import com.ixsafen.blazesdk.app_configurations.models.AdsConfigurationsDto
import com.ixsafen.blazesdk.app_configurations.models.toAdsModel

internal fun List<AdsConfigurationsDto>.toAdsConfigurations() = firstOrNull().toAdsModel()
