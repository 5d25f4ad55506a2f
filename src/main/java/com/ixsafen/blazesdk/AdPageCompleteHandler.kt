/*
 * Builds the config-change listener for a moments player fragment; only ENDED is handled. On
 * ENDED, the first completion of an ad sends the ad page complete pixel and the custom native ads
 * event. Every ENDED then raises the completion count and tells the view model that playback
 * finished.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.ads.custom_native.BlazeGoogleCustomNativeAdsHandler
import com.ixsafen.blazesdk.ads.custom_native.models.BlazeTrackingPixel
import com.ixsafen.blazesdk.shared.BlazeSDK

/**
 * Ad Page Complete Event
 */
internal fun MomentsPlayerFragment.adPageCompleteHandler(): (ConfigChangeType?) -> Unit = { changeType ->
    when (changeType) {
        ConfigChangeType.ENDED -> {
            val playerViewModel = viewModel
            try {
                // Only the first completion of an ad reports the page complete event
                if (playerViewModel.currentPlayable?.type is AdContent && playerViewModel.playbackCompletedCount == 0) {
                    val adPixelTracker = playerViewModel.adPlaybackTracker
                    val adModel = adPixelTracker.adModel
                    // Both reports need the ad model; without it nothing is reported, but the
                    // count still rises.
                    if (adModel != null) {
                        adPixelTracker.getPixel(BlazeTrackingPixel.PixelAdsEvents.AD_PAGE_COMPLETE)?.let {
                            adPixelTracker.sendPixel(it)
                        }
                        BlazeSDK.googleCustomNativeAdsHandler?.onAdEvent(
                            BlazeGoogleCustomNativeAdsHandler.EventType.AD_PAGE_COMPLETE,
                            adModel,
                        )
                    }
                }
                // The count rises on every ENDED, for ads and moments alike, so any later ENDED
                // that finds it above zero skips the reports.
                playerViewModel.playbackCompletedCount++
                playerViewModel.onPlaybackCompleted()
            } catch (e: Throwable) {
                // Any throwable, including one from onPlaybackCompleted, goes to the SDK catcher
                // instead of leaving the listener; a throw before the increment leaves the count
                // unchanged.
                BlazeSDK.globalThrowableCatcher(e, null)
            }
        }

        else -> {}
    }
}
