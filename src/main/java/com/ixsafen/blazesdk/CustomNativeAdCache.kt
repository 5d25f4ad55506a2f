/*
 * Serves custom native ads, first from a synchronized map keyed by the request's hash code and
 * otherwise from the SDK's registered ads handler. A cached ad is removed as it is returned, so
 * each stored entry is handed out at most once.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.ads.custom_native.models.BlazeAdRequestData
import com.ixsafen.blazesdk.ads.custom_native.models.BlazeGoogleCustomNativeAdModel
import com.ixsafen.blazesdk.shared.BlazeSDK
import java.util.Collections

internal object CustomNativeAdCache {

    val cachedAds = Collections.synchronizedMap(mutableMapOf<Int, BlazeGoogleCustomNativeAdModel>())

    suspend fun fetchAd(data: BlazeAdRequestData): BlazeGoogleCustomNativeAdModel? {
        try {
            // Two requests with equal hash codes share one entry, so either can take the other's
            // ad.
            cachedAds.remove(data.hashCode())?.let {
                return it
            }
        } catch (_: Throwable) {
            // Ignore all errors, just continue to fetch the ad
        }
        // With no handler registered there is nothing to fetch, so the result is null.
        val adHandler = BlazeSDK.googleCustomNativeAdsHandler ?: return null
        try {
            return adHandler.provideAd(data) as BlazeGoogleCustomNativeAdModel?
        } catch (m: Throwable) {
            // A failing handler is reported to the SDK's catcher, and the call then returns null.
            BlazeSDK.globalThrowableCatcher(m, null)
        }
        return null
    }
}
