/*
 * Starts partial video caching for each given item in list order.
 */
package com.ixsafen.blazesdk

internal class ItemsDispatcher(
    private val items: List<Cacheable>
)
{
    suspend fun run() {
        items.forEach { item ->
            MediaCacheManager.cachePartialVideo(item)
        }
    }
}
