/*
 * Compares moments list items for DiffUtil: items match only when they are the same instance with
 * the same id, and their contents never count as equal, so every matched item is rebound on each
 * diff.
 */
package com.ixsafen.blazesdk

import androidx.recyclerview.widget.DiffUtil
import com.ixsafen.blazesdk.features.moments.models.ui.MomentsModel

internal object MomentsDiffCallback2 : DiffUtil.ItemCallback<MomentsModel>() {

    override fun areItemsTheSame(
        oldItem: MomentsModel,
        newItem: MomentsModel
    ): Boolean = oldItem.id == newItem.id && oldItem === newItem

    override fun areContentsTheSame(
        oldItem: MomentsModel,
        newItem: MomentsModel
    ): Boolean = false
}
