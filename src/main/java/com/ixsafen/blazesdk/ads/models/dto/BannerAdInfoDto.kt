/*
 * Converts only when the ad unit id is present; otherwise the result is null.
 */
package com.ixsafen.blazesdk.ads.models.dto

import com.ixsafen.blazesdk.ads.models.ui.BlazeBannerAdInfo

internal data class BannerAdInfoDto(val adUnitId: String?, val adSize: String?) {
    fun toModel() = adUnitId?.let { BlazeBannerAdInfo(it, adSize) }
}
