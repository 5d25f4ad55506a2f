/*
 * Declares the single call through which the SDK gets a loaded banner view from the app, with
 * later events reported back through onEvent.
 */
package com.ixsafen.blazesdk.ads.banners

import android.content.Context
import android.view.View

/**
 * Implemented by the app (with Google Mobile Ads) and set as BlazeSDK.googleBannerAdHandler: makes and loads a
 * banner view and reports its events.
 */
interface BlazeGAMBannerAdsHandler {
    fun createAndLoadAdBannerView(
        context: Context,
        requestData: BlazeGAMBannerAdsRequestData,
        onEvent: (BlazeGAMBannerHandlerEventType, String) -> Unit,
    ): View?
}
