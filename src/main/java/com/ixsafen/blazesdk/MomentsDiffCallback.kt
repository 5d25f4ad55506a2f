package com.ixsafen.blazesdk

import androidx.recyclerview.widget.DiffUtil
import com.ixsafen.blazesdk.features.moments.models.ui.MomentsModel

internal object MomentsDiffCallback : DiffUtil.ItemCallback<MomentsModel>() {
    /**
     * Always false, so every matched item is rebound on each list update.
     */
    override fun areContentsTheSame(oldItem: MomentsModel, newItem: MomentsModel) = false
    /**
     * Requires the very same instance, so an equal-id copy counts as a different item.
     */
    override fun areItemsTheSame(oldItem: MomentsModel, newItem: MomentsModel) =
        oldItem.id == newItem.id && oldItem === newItem
}
