/*
 * Tells DiffUtil that playlists are the same item when their ids match and unchanged when equals
 * holds, so a changed playlist keeping its id is updated in place.
 */
package com.ixsafen.blazesdk

import androidx.recyclerview.widget.DiffUtil

internal object StoryItemDiffCallback : DiffUtil.ItemCallback<BlazePlaylist>() {

    override fun areItemsTheSame(oldItem: BlazePlaylist, newItem: BlazePlaylist): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: BlazePlaylist, newItem: BlazePlaylist): Boolean {
        return oldItem == newItem
    }
}
