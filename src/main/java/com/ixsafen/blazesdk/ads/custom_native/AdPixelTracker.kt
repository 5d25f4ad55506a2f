/*
 * Keeps the ad a player is showing, together with its pause state and watched progress, and sends
 * its pixels on the IO dispatcher.
 */
package com.ixsafen.blazesdk.ads.custom_native

import com.ixsafen.blazesdk.ads.custom_native.models.BlazeGoogleCustomNativeAdModel
import com.ixsafen.blazesdk.ads.custom_native.models.BlazeTrackingPixel
import com.ixsafen.blazesdk.dispatchOnIO
import com.ixsafen.blazesdk.sendTrackingPixel
import com.ixsafen.blazesdk.shared.BlazeSDK
import okhttp3.OkHttpClient

/**
 * Fires the tracking pixels of the custom native ad a player is showing.
 */
internal class AdPixelTracker {
    val httpClient = OkHttpClient()
    var adModel: BlazeGoogleCustomNativeAdModel? = null
    var adIndex = 0

    /** Whether the ad is paused by the user, so its viewing time stands still. */
    var isPaused = false

    /** The quarter of the ad watched so far. */
    var progressStep = 0

    fun trackAdPosition(step: Int) {
        // Progress only grows, and it stands still while paused: steps 1, 3, 2 leave 3, and a step
        // reported while paused is dropped.
        if (!isPaused && step > progressStep) progressStep = step
    }

    fun pause() {
        isPaused = true
    }

    fun resume() {
        isPaused = false
    }

    /**
     * Null when no ad is set or the ad has no pixel for that event; the first match wins.
     */
    fun getPixel(event: BlazeTrackingPixel.PixelAdsEvents): BlazeTrackingPixel? =
        adModel?.trackingPixels?.firstOrNull { it.eventType == event }

    fun sendPixel(pixel: BlazeTrackingPixel) {
        BlazeSDK.dispatchOnIO { sendTrackingPixel(pixel) }
    }
}
