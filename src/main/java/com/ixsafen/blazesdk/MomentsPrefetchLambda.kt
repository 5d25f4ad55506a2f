package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads moments for a data source and prefetches them.
 *
 *  1. Calls MomentsRepository.getMoments with forceNetwork = true.
 *  2. On success the returned list is mapped with toGridItems and handed to a new
 *     PlaylistPrefetcher, then [onResult] is called with the list on the main dispatcher.
 *  3. On an error result [onResult] is called on the main dispatcher without a list.
 */
internal suspend fun prefetchMoments(dataSourceType: BlazeDataSourceType, contentId: String, sourceName: String, onResult: (List<MomentsModel>?) -> Unit) {
        // forceNetwork is always true here, so this load always asks the network.
        val result = MomentsRepository.getMoments(
            dataSourceType = dataSourceType,
            scrollData = contentId,
            sourceName = sourceName,
            forceNetwork = true
        )
        // Results that are neither success nor ErrorResultBase call onResult not at all.
        when (result) {
            is BlazeInternalRemoteSuccess -> {
                // The cast is unchecked; element types are not checked at this point.
                val models = result.value as List<MomentsModel>
                val prefetcher = PlaylistPrefetcher()
                // Prefetching runs on the caller's dispatcher before onResult, so the caller waits
                // for it.
                prefetcher.prefetchPlayables(models.toGridItems())
                withContext(Dispatchers.Main) {
                    onResult(models)
                }
            }
            is ErrorResultBase -> {
                withContext(Dispatchers.Main) {
                    onResult(null)
                }
            }
        }
    }
