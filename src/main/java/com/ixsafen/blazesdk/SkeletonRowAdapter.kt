/*
 * Shows placeholder rows: each bound holder sets up its row view the same way, whatever the item
 * or position, so the submitted list only controls how many rows appear.
 */
package com.ixsafen.blazesdk

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.style.widgets.BlazeViewType
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetLayout

internal class SkeletonRowAdapter(
    val containerSizeProvider: ContainerSizeProvider,
    var widgetLayout: BlazeWidgetLayout
) : ListAdapter<Any, ContainerViewHolder>(SkeletonDiffCallback) {

    override fun onBindViewHolder(holder: ContainerViewHolder, position: Int) {
        try {
            // Reads widgetLayout through the holder's adapter at bind time, so reassigning the
            // adapter's widgetLayout takes effect on the next bind.
            holder.binding.widgetRowCustomView.setupView(
                holder.containerSizeProvider, BlazeViewType.ROW_VIEW, holder.adapter.widgetLayout
            )
        } catch (throwable: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContainerViewHolder {
        val itemBinding = SkeletonRowItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // The holder keeps this adapter for those later layout lookups.
        return ContainerViewHolder(this, containerSizeProvider, itemBinding)
    }
}
