/*
 * The SDK suspends in provideAd until the app returns an ad or null, and tells the app through
 * onAdEvent of that ad's openings, page starts, completions and CTA clicks.
 */
package com.ixsafen.blazesdk.ads.custom_native

import com.ixsafen.blazesdk.ads.custom_native.models.BlazeAdRequestData
import com.ixsafen.blazesdk.ads.custom_native.models.BlazeGoogleCustomNativeAdModel

/**
 * Implemented by the app (with Google Mobile Ads) and set as BlazeSDK.googleCustomNativeAdsHandler: loads custom
 * native ads for the players and hears their events.
 */
interface BlazeGoogleCustomNativeAdsHandler {
    suspend fun provideAd(adRequestData: BlazeAdRequestData): BlazeGoogleCustomNativeAdModel?

    fun onAdEvent(eventType: EventType, adModel: BlazeGoogleCustomNativeAdModel)

    enum class EventType { OPENED_AD, AD_PAGE_START, AD_PAGE_COMPLETE, CTA_CLICKED }
}
