/*
 * RecyclerView adapter that fills a grid with skeleton placeholder cells. Each bound cell is sized
 * from the container size provider and styled by the current widget layout.
 */
package com.ixsafen.blazesdk

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.style.widgets.BlazeViewType
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetLayout

internal class SkeletonGridAdapter(
    private val containerSizeProvider: ContainerSizeProvider,
    var widgetLayout: BlazeWidgetLayout
) : ListAdapter<Any, SkeletonViewHolder>(SkeletonDiffCallback) {


    /**
     * Every view type gets the same skeleton binding. It is inflated unattached so RecyclerView
     * can add it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SkeletonViewHolder {
        val binding = SkeletonItemBinding2.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return SkeletonViewHolder(this, containerSizeProvider, binding)
    }

    /**
     * Position and item data are ignored. widgetLayout is read at bind time, so changing it
     * affects only cells bound afterward. Setup errors go to the global catcher instead of
     * crashing the list.
     */
    override fun onBindViewHolder(holder: SkeletonViewHolder, position: Int) {
        runCatching {
            holder.binding.skeletonItem.setupView(
                containerSizeProvider,
                BlazeViewType.GRID_VIEW,
                widgetLayout
            )
        }.onFailure { t ->
            BlazeSDK.globalThrowableCatcher(t, null)
        }
    }
}
