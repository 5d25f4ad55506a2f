/*
 * Lists StoryModel items in a RecyclerView, letting ListAdapter diff submitted lists with
 * StoryDiffCallback2. Each view holder is built from a freshly inflated StoryItemBinding and is
 * given this adapter, the size provider, and the click and draw callbacks. Binding hands the
 * holder the current item and its position.
 */
package com.ixsafen.blazesdk

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.ixsafen.blazesdk.analytics.enums.ThumbnailFormat
import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemCustomMapping
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemStyleOverrides
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetLayout

internal class WidgetItemAdapter(
    val containerSizeProvider: ContainerSizeProvider,
    var widgetLayout: BlazeWidgetLayout,
    var perItemStyleOverrides: Map<BlazeWidgetItemCustomMapping, BlazeWidgetItemStyleOverrides>,
    val onWidgetClicked: (storyModel: StoryModel, format: ThumbnailFormat) -> Unit,
    val onWidgetDrew: (position: Int, fitItemCount: Int, itemSize: Float, fullyVisibleItemsCount: Int, nextStartingPosition: Int) -> Unit,
    val accessibilityIdentifierPrefix: String
) : ListAdapter<StoryModel, StoryViewHolder>(StoryDiffCallback2) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryViewHolder {
        // attachToParent is false because RecyclerView adds the view itself; parent is still
        // passed so the layout params come from it.
        val binding = StoryItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return StoryViewHolder(
            adapter = this,
            containerSizeProvider = containerSizeProvider,
            binding = binding,
            onWidgetClicked = onWidgetClicked,
            onWidgetDrew = onWidgetDrew,
        )
    }

    override fun onBindViewHolder(holder: StoryViewHolder, position: Int) {
        // getItem reads from the list most recently submitted to this ListAdapter.
        val item = getItem(position)
        holder.bind(item, position)
    }
}
