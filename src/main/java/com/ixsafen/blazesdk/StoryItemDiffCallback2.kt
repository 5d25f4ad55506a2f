/*
 * DiffUtil rules for playable items: an item keeps its identity through its id, and its content is
 * compared with equals, so any changed field under the same id causes a rebind.
 */
package com.ixsafen.blazesdk

import androidx.recyclerview.widget.DiffUtil

internal object StoryItemDiffCallback2: DiffUtil.ItemCallback<BlazePlayableItem>() {

        override fun areItemsTheSame(oldItem: BlazePlayableItem, newItem: BlazePlayableItem): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: BlazePlayableItem, newItem: BlazePlayableItem): Boolean {
            return oldItem == newItem
        }
    }
