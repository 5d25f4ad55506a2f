/*
 * DiffUtil callback for StoryModel lists that matches items only when they have equal ids and are
 * the same instance.
 */
package com.ixsafen.blazesdk

import androidx.recyclerview.widget.DiffUtil

import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel

internal object StoryDiffCallback2 : DiffUtil.ItemCallback<StoryModel>() {
    override fun areItemsTheSame(
        oldItem: StoryModel,
        newItem: StoryModel,
    ): Boolean = (oldItem.id == newItem.id) && (oldItem === newItem)

    override fun areContentsTheSame(
        oldItem: StoryModel,
        newItem: StoryModel,
    ): Boolean {
        // Always returning false makes DiffUtil rebind every matched item on each list update.
        return false
    }
}
