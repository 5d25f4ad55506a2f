/*
 * The user agent defaults to null; AdPixelTracker picks a pixel by its event type.
 */
package com.ixsafen.blazesdk.ads.custom_native.models

/**
 * A URL the SDK requests when the ad reaches [eventType].
 */
data class BlazeTrackingPixel(val eventType: PixelAdsEvents, val url: String, val customUserAgent: String? = null) {
    enum class PixelAdsEvents { OPENED_AD, AD_PAGE_START, AD_PAGE_COMPLETE }
}
