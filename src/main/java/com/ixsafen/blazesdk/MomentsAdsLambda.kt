/*
 * Loads the view model's moments from its repository, sets selectedIndex from sourceId, then
 * passes the list and the ads config to updatePlaylist.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.ads.custom_native.models.BlazeMomentsAdsConfigType

internal class MomentsAdsLambda(private val viewModel: MomentsPlayerViewModel, private val adsConfigType: BlazeMomentsAdsConfigType) {
    operator fun invoke() {
        val list = viewModel.moments
            .let(viewModel.momentsRepository::getMomentsFor)
            .toMutableList().also {
            // A null sourceId leaves selectedIndex unchanged; an id with no match still assigns -1
            // from indexOfFirst.
            viewModel.run {
                sourceId
                    ?.let { sourceId -> it.indexOfFirst { it.id == sourceId } }
                    ?.let { index -> selectedIndex = index }
            }
        }
        viewModel.updatePlaylist(list, adsConfigType)
    }
}
