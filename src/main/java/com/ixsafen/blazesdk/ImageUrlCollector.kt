/*
 * Preloads each emitted image URL into the media cache using the fragment's activity. A null
 * emission preloads an empty list.
 */
package com.ixsafen.blazesdk

import kotlinx.coroutines.flow.FlowCollector

internal class ImageUrlCollector(private val fragment: MomentsPlayerFragment) :
    FlowCollector<String?> {
    override suspend fun emit(it: String?) {
        MediaCacheManager.preloadImages(listOfNotNull(it), fragment.requireActivity())
    }
}
