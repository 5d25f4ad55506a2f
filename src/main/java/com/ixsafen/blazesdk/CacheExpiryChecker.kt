/*
 * Sets the store to loading when the cached date for its widget is already in the past.
 */
package com.ixsafen.blazesdk

import java.util.Date

internal class CacheExpiryChecker(private val store: LastViewedItemViewModel) {
    suspend fun check(cacheMap: HashMap<String, Date>) {
        val cachedDate = cacheMap[store.widgetId]
        // A missing entry or a future date leaves the loading state unchanged.
        if (cachedDate != null && cachedDate.before(Date())) {
            store.updateLoadingState(true)
        }
    }
}
