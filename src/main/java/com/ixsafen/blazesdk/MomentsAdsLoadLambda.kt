/*
 * Fills the player's playlist with ads for one placement, using cached ads when there are any and
 * fetching from the ads repository otherwise.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.ads.custom_native.models.BlazeMomentsAdsConfigType
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType

internal class MomentsAdsLoadLambda(private val placementId: String?, private val manager: MomentsPlayerViewModel, private val sessionId: String, private val config: BlazeMomentsAdsConfigType?) {
    suspend operator fun invoke() {
        // A null placement id ends the load with no change.
        val placementId = placementId ?: return
        val ids = BlazeDataSourceType.Ids(listOf(placementId))
        val cachedAds = manager.adsRepository.getCachedAds(placementId)
        if (cachedAds.isNotEmpty()) {
            manager.updatePlaylist(cachedAds, config)
            return
        }
        val result = manager.adsRepository.fetchAds(ids, sessionId, manager.getBroadcasterId(), fetchShopProduct = true, fetchBullets = true)
        // Only a success result updates the playlist; any other result leaves the playlist
        // unchanged.
        if (result is BlazeInternalRemoteSuccess<*>) {
            val ads = result.value as List<*>
            manager.updatePlaylist(ads, config)
        }
    }
}
