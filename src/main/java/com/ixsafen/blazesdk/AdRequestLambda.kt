/*
 * Defers an ad request: invoking it with a completion moves to the IO dispatcher and passes the
 * stored request fields plus that completion to AdRequestWorker.requestAd.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.ads.custom_native.models.BlazeAdRequestData
import com.ixsafen.blazesdk.shared.BlazeSDK

internal class AdRequestLambda(
    private val requestType: Int,
    private val requestData: BlazeAdRequestData,
    private val placementId: String,
    private val forceRefresh: Boolean,
) : Function1<((AdResult<BlazeNativeAdResponse?>) -> Unit), Unit> {
    override fun invoke(completion: (AdResult<BlazeNativeAdResponse?>) -> Unit) {
        BlazeSDK.dispatchOnIO {
            AdRequestWorker.requestAd(requestData, requestType, placementId, forceRefresh, completion)
        }
    }
}
