/*
 * Sends a tracking pixel request on the IO dispatcher and reads the body of a successful response.
 * It logs a failed response with its status code, and passes any exception to the SDK's global
 * throwable catcher.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.ads.custom_native.AdPixelTracker
import com.ixsafen.blazesdk.ads.custom_native.models.BlazeTrackingPixel
import com.ixsafen.blazesdk.shared.BlazeSDK
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AdPixelTracker.sendTrackingPixel(pixel: BlazeTrackingPixel) {
    try {
        val response = withContext(Dispatchers.IO) {
            TrackingPixelFetchSuspendLambda(pixel, this@sendTrackingPixel).invoke(this)
        }
        if (response.isSuccessful) {
            // The body text is read but not used.
            response.body?.string()
        } else {
            logError("Request failed with response code: ${response.code}")
            response.close()
        }
    } catch (e: Exception) {
        BlazeSDK.globalThrowableCatcher.invoke(e, null)
    }
}
