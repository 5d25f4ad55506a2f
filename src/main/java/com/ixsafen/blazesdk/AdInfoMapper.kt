/*
 * Converts an ad-info transfer object into the UI ad model. It returns null when the type is not
 * Google Ad Manager or TAG, or when a field that type needs is missing.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.ads.models.dto.AdInfoDto
import com.ixsafen.blazesdk.ads.models.ui.AdInfoType
import com.ixsafen.blazesdk.ads.models.ui.BlazeAdInfoModel
import com.ixsafen.blazesdk.app_configurations.models.ads.toAdsConfigurations

internal object AdInfoMapper {

    fun AdInfoDto.toBlazeAdInfoModel(): BlazeAdInfoModel? {
        return when (type) {
            AdInfoType.GOOGLE_AD_MANAGER -> {
                // All three ids are required. If any of them is null, the whole ad is dropped
                // rather than built partially.
                if (googleAdManagerId != null && adUnitId != null && formatId != null) {
                    // The output type is CUSTOM_NATIVE rather than the input type. A missing
                    // context becomes an empty map, and a null configuration becomes an empty list
                    // before conversion.
                    BlazeAdInfoModel(
                        googleAdManagerId = googleAdManagerId,
                        adUnitId = adUnitId,
                        formatId = formatId,
                        context = context ?: emptyMap(),
                        type = AdInfoType.CUSTOM_NATIVE,
                        adsConfig = listOfNotNull(configuration).toAdsConfigurations()
                    )
                } else {
                    null
                }
            }

            AdInfoType.TAG -> {
                if (tag == null) return null
                // TAG input is emitted as an IMA ad that carries only the tag and the ads
                // configuration.
                BlazeAdInfoModel(
                    type = AdInfoType.IMA,
                    tag = tag,
                    adsConfig = listOfNotNull(configuration).toAdsConfigurations()
                )
            }

            else -> {
                null
            }
        }
    }
}
