/*
 * Merges a loaded playable into the view model's playlist of groups. Null is ignored; otherwise
 * the item is tracked and then replaces its match, is inserted in indexInArray order into its
 * existing group, or becomes a new one-item group. Changed lists go back through updatePlaylist,
 * except when a new group's slot is already behind playback, where only its ad model is cached.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.analytics.enums.EventNavigationDirection

internal class ItemInsertionHandler(
    private val target: StoriesViewModel,
    private val item: BlazePlayableItem,
    private val group: BlazePlaylist
) : (BlazePlayableItem?) -> Unit {
    override fun invoke(g: BlazePlayableItem?) {
        if (g == null) return

        target.trackItem(g)

        val currentList = target.playlist.toMutableList()
        val targetPlaylistId = group.id
        val targetIndex = item.indexInArray

        val playlistIdx = currentList.indexOfFirst { it.id == targetPlaylistId }

        if (playlistIdx >= 0) {
            val existingGroup = currentList[playlistIdx]
            val playableIdx = existingGroup.playables.indexOfFirst { it.id == item.id }

            if (playableIdx >= 0) {
                // Replace existing playable
                val currentItemIdx = target.getLastPlayingPlaylist()?.playables?.indexOf(target.getCurrentPlayable())

                val updatedPlayables = existingGroup.playables.toMutableList()
                updatedPlayables[playableIdx] = g
                // Mutates the group object that the copied list still shares, then republishes
                // that list.
                existingGroup.playables = updatedPlayables
                target.updatePlaylist(currentList)

                // If the replaced item is the one currently playing, notify the change
                val currentPlaylistPos = target.getCurrentIndex()
                // The change is announced only when both the group position and the playable
                // position match current playback.
                if (currentPlaylistPos != null && currentPlaylistPos == playlistIdx
                    && currentItemIdx != null && currentItemIdx == playableIdx
                ) {
                    target.onMomentChanged(g, EventNavigationDirection.FORWARD)
                }
            } else {
                // Insert new playable at targetIndex within the group
                val insertAt = existingGroup.playables.indexOfFirst {
                    it.indexInArray > targetIndex
                }.let { if (it >= 0) it else existingGroup.playables.size }

                val updatedPlayables = existingGroup.playables.toMutableList()
                updatedPlayables.add(insertAt, g)
                existingGroup.playables = updatedPlayables
                target.updatePlaylist(currentList)
            }
        } else {
            // Group not in the playlist yet: insert it
            val insertAt = currentList.indexOfFirst {
                it.indexInArray > group.indexInArray
            }.let { if (it >= 0) it else currentList.size }

            // With maxPlayedIndex 4 and insertAt 3 the slot is already behind playback, so the
            // group is not added.
            if (target.maxPlayedIndex >= insertAt) {
                // Already passed this slot, store in cache
                val adModel = (g.type as? AdContent)?.adModel
                if (adModel != null) {
                    val cacheId = group.adInfo?.hashCode() ?: 123456
                    CustomNativeAdCache.cachedAds[cacheId] = adModel
                }
            } else {
                val newGroup = group.copy(playables = listOf(g))
                currentList.add(insertAt, newGroup)
                target.updatePlaylist(currentList)
            }
        }
    }
}
