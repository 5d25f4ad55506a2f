/*
 * Builds Coil's in-memory image cache, capped at a quarter of the memory available to the app.
 */
package com.ixsafen.blazesdk

import android.content.Context
import coil.memory.MemoryCache

internal class ImageMemoryCacheFactory(private val context: Context) : () -> MemoryCache {
    override fun invoke(): MemoryCache = MemoryCache.Builder(context)
        .maxSizePercent(0.25)
        .build()
}
