/*
 * Copies both fields into the request data that the app's banner handler receives.
 */
package com.ixsafen.blazesdk.ads.models.ui

import com.ixsafen.blazesdk.ads.banners.BlazeGAMBannerAdsRequestData

/**
 * A Google Ad Manager banner shown under a story.
 */
data class BlazeBannerAdInfo(val adUnitId: String, val adSize: String?) {
    internal fun asRequestData() = BlazeGAMBannerAdsRequestData(adUnitId, adSize)
}
