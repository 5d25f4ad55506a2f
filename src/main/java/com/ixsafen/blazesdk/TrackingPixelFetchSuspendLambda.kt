package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.ads.custom_native.AdPixelTracker
import com.ixsafen.blazesdk.ads.custom_native.models.BlazeTrackingPixel
import kotlinx.coroutines.CoroutineScope
import okhttp3.Request
import okhttp3.Response

/**
 * Requests a tracking pixel's URL with the HTTP client of the given tracker.
 *
 * @property pixel The tracking pixel to request, holding its URL and an optional custom user agent
 * @property client The tracker whose HTTP client makes the request
 */
internal class TrackingPixelFetchSuspendLambda(
    val pixel: BlazeTrackingPixel,
    val client: AdPixelTracker,
) : suspend (CoroutineScope) -> Response {
    /**
     * Executes the HTTP GET request to the tracking pixel URL.
     *
     * @return The HTTP [Response] from the tracking pixel server
     */
    override suspend fun invoke(scope: CoroutineScope): Response {
        // Builds a GET request to the pixel URL. The User-Agent header is set only when a custom
        // value is present.
        val requestBuilder = Request
            .Builder()
            .url(pixel.url)
        pixel.customUserAgent?.let {
            requestBuilder
                .header("User-Agent", it)
        }
        val request = requestBuilder.build()

        // execute() blocks the calling thread until the response arrives, and the caller gets the
        // Response to close. Network failures propagate as exceptions.
        return client.httpClient.newCall(request).execute()
    }
}
