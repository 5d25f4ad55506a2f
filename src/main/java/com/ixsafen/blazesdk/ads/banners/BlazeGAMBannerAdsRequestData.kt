package com.ixsafen.blazesdk.ads.banners

/**
 * What the app's banner handler needs to load one banner.
 */
data class BlazeGAMBannerAdsRequestData(val adUnitId: String, val adSize: String?)
