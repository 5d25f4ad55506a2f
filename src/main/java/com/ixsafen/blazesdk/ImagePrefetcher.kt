/*
 * Warms the image cache by enqueuing a Coil request for each non-null URL on the media dispatcher,
 * without waiting for any results.
 */
package com.ixsafen.blazesdk

import android.content.Context
import coil.request.ImageRequest
import com.ixsafen.blazesdk.shared.BlazeSDK

internal class ImagePrefetcher(
    private val urls: List<String?>,
    private val context: Context,
) {
    fun prefetch() {
        urls
            .filterNotNull()
            .forEach { url ->
                val dispatcher = MediaCacheManager.mediaDispatcher
                // Each URL gets its own runCatching, so if building or enqueuing one request
                // fails, the error goes to the global catcher and the other URLs are still
                // processed.
                runCatching {
                    ImageRequest
                        .Builder(context)
                        .data(url)
                        .dispatcher(dispatcher)
                        .build()
                }.mapCatching {
                    MediaCacheManager.getImageLoader(context).enqueue(it)
                }.onFailure {
                    BlazeSDK.globalThrowableCatcher(it, null)
                }
            }
    }
}
