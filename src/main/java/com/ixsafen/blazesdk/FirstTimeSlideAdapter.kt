/*
 * Recycler adapter for first-time tutorial slide items. It diffs list updates with
 * ItemDiffCallback.instance and binds each slide through FirstTimeSlideViewHolder.
 */
package com.ixsafen.blazesdk

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter

/**
 * An adapter for the first-time tutorial slides.
 */
internal class FirstTimeSlideAdapter : ListAdapter<PlayerFirstTimeSlideItem, FirstTimeSlideViewHolder>(
    ItemDiffCallback.instance
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FirstTimeSlideViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself. Passing the
        // parent still gives the view the right layout params.
        return FirstTimeSlideViewHolder(
            binding = BlazeLayoutItemFirstTimeSlideBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: FirstTimeSlideViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
