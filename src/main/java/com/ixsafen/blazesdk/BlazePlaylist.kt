/*
 * Holds a playlist's playable items and ad settings, and remembers which item played last so
 * playback can resume at its position.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.ads.models.ui.BlazeAdInfoModel
import com.ixsafen.blazesdk.ads.models.ui.BlazeBannerAdInfo

internal data class BlazePlaylist(
    val id: String,
    var playables: List<BlazePlayableItem>,
    var lastPlayingPlayable: BlazePlayableItem?,
    var indexInArray: Int = -1,
    val isRead: Boolean = false,
    val adInfo: BlazeAdInfoModel? = null,
    val bannerAdInfo: BlazeBannerAdInfo? = null,
    val defaultAdsInfo: BlazeAdInfoModel? = null
) {
    /**
     * Finds lastPlayingPlayable by id. When no item matches, it returns 0, so an empty list also
     * gives 0.
     */
    fun indexOfLastPlayingPlayable(): Int {
        val index = playables.indexOfFirst { it.id == lastPlayingPlayable?.id }
        return if (index >= 0) index else 0
    }
}
