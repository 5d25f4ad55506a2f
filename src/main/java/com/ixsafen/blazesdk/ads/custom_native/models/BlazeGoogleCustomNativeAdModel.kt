/*
 * Only the constructor values take part in equals and hashCode; validity, index and insertion
 * logic are mutable and left out.
 */
package com.ixsafen.blazesdk.ads.custom_native.models

/**
 * A custom native ad the app loaded: the media to play, its call to action and its tracking pixels.
 */
data class BlazeGoogleCustomNativeAdModel(
    val imageUrl: String? = null,
    val videoUrl: String? = null,
    val ctaText: String? = null,
    val ctaUrl: String? = null,
    val trackingPixels: List<BlazeTrackingPixel> = emptyList(),
    val analyticsData: Map<String, String> = emptyMap(),
) {
    var isValid: Boolean = true
    var adIndex: Int = 0
    var adInsertionLogicForAnalytics: String? = null
}
