/*
 * Builds one ad request for a fixed placement each time it is invoked, taking the index from a
 * counter it shares with other holders.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.ads.custom_native.models.BlazeAdRequestData
import com.ixsafen.blazesdk.ads.models.ui.BlazeAdInfoModel

import kotlin.jvm.internal.Ref

internal class AdRequestFactory(
    private val adsProvider: AdsConfigSelector,
    private val placement: String,
    private val counter: Ref.IntRef,
    private val adInfo: BlazeAdInfoModel,
    private val isFallback: Boolean
) : Function0<AdItem> {
    override fun invoke(): AdItem {
        val currentIndex = counter.element
        val requestData = BlazeAdRequestData(adInfo)
        val ad = AdsConfigSelector.createAdRequest(
            currentIndex,
            requestData,
            placement,
            isFallback
        )
        // The counter advances only after the request is built, so a counter starting at 0 yields
        // indices 0, 1, 2 on successive calls.
        counter.element++
        return ad
    }
}
