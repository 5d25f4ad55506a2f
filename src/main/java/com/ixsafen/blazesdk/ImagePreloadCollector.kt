/*
 * Preloads each emitted string as a single-item list with the fragment's activity; requireActivity
 * throws if the fragment is not attached.
 */
package com.ixsafen.blazesdk

import kotlinx.coroutines.flow.FlowCollector

internal class ImagePreloadCollector(
    private val fragment: StoryPageFragment,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        ImagePreloader.preload(listOf(value), fragment.requireActivity())
    }
}
