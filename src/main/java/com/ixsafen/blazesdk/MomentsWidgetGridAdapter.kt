/*
 * RecyclerView list adapter that shows MomentsModel items as grid cells, diffing submitted lists
 * with MomentsDiffCallback. Each created view holder gets the adapter itself, the container size
 * provider, a freshly inflated item binding and the click and draw callbacks. Binding only passes
 * the item and its position on to the holder.
 */
package com.ixsafen.blazesdk

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.ixsafen.blazesdk.analytics.enums.ThumbnailFormat
import com.ixsafen.blazesdk.features.moments.models.ui.MomentsModel
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemCustomMapping
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemStyleOverrides
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetLayout

internal class MomentsWidgetGridAdapter(
    private val containerSizeProvider: ContainerSizeProvider,
    var widgetLayout: BlazeWidgetLayout,
    var perItemStyleOverrides: Map<BlazeWidgetItemCustomMapping, BlazeWidgetItemStyleOverrides>,
    private val onWidgetClicked: (MomentsModel, ThumbnailFormat) -> Unit,
    private val onWidgetDrew: OnWidgetDrew,
    val accessibilityIdentifierPrefix: String,
) : ListAdapter<MomentsModel, MomentsGridViewHolder>(MomentsDiffCallback) {
    override fun onBindViewHolder(holder: MomentsGridViewHolder, position: Int) {
        val item = getItem(position)
        // The position goes along with the item, so the holder knows the cell's index.
        holder.bindMoment(item, position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): MomentsGridViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself when it places
        // the holder.
        val binding =
            WidgetItemGridBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
        return MomentsGridViewHolder(
            this,
            containerSizeProvider,
            binding,
            onWidgetClicked,
            onWidgetDrew,
        )
    }
}
