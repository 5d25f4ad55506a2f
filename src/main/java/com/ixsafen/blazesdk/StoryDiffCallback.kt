/*
 * Compares stories for list diffing by object identity. An item counts as the same only when the
 * ids match and both references point to the same object. Contents never count as equal, so every
 * matched item is reported as changed.
 */
package com.ixsafen.blazesdk

import androidx.recyclerview.widget.DiffUtil
import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel

internal object StoryDiffCallback : DiffUtil.ItemCallback<StoryModel>() {
    override fun areItemsTheSame(old: StoryModel, new: StoryModel): Boolean {
        val sameId = old.id == new.id
        // Two separate StoryModel objects that share an id give false here, so they are treated as
        // different items.
        return if (sameId) {
            old === new
        } else {
            false
        }
    }

    override fun areContentsTheSame(old: StoryModel, new: StoryModel): Boolean {
        return false
    }
}
