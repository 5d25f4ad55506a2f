/*
 * Tells DiffUtil how to compare first-time slide items.
 */
package com.ixsafen.blazesdk

import androidx.recyclerview.widget.DiffUtil

internal object ItemDiffCallback : DiffUtil.ItemCallback<PlayerFirstTimeSlideItem>() {
    /**
     * Identity is full data equality, so DiffUtil treats any changed item as removed and
     * re-inserted rather than updated in place.
     */
    override fun areItemsTheSame(
        oldItem: PlayerFirstTimeSlideItem,
        newItem: PlayerFirstTimeSlideItem,
    ): Boolean = oldItem == newItem

    override fun areContentsTheSame(
        oldItem: PlayerFirstTimeSlideItem,
        newItem: PlayerFirstTimeSlideItem,
    ): Boolean = oldItem == newItem
}
