package com.ixsafen.blazesdk

import android.content.Context

import coil.disk.DiskCache

/** Builds the Coil disk cache inside the app's cache directory. */
internal class ImageDiskCacheFactory(private val context: Context) : () -> DiskCache {
    /**
     * Caps the cache at 4% of available disk, inside a subdirectory of the app cache.
     */
    override fun invoke(): DiskCache = DiskCache.Builder()
        .directory(context.cacheDir.resolve("image_cache"))
        .maxSizePercent(0.04)
        .build()
}
