/*
 * Binds each StoryModel of the submitted list to a grid item view holder. The list is diffed with
 * StoryDiffCallback2, and clicks and size updates go out through the two callbacks given to every
 * holder.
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

/**
 * The stories of a grid widget; the layout and overrides are set again when the widget restyles.
 */
internal class StoriesAdapter(
    val containerSizeProvider: ContainerSizeProvider,
    var widgetLayout: BlazeWidgetLayout,
    var perItemStyleOverrides: Map<BlazeWidgetItemCustomMapping, BlazeWidgetItemStyleOverrides>,
    val onStoryClickListener: (StoryModel, ThumbnailFormat) -> Unit,
    val widgetUpdater: (Int, Int, Float?, Int, Int) -> Unit,
    val accessibilityIdentifierPrefix: String,
) : ListAdapter<StoryModel, StoryGridViewHolder>(StoryDiffCallback2) {

    /**
     * viewType is ignored because every row is the same kind. The item view is not attached here,
     * since RecyclerView attaches it, and the holder also receives this adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = StoryGridViewHolder(
        this, containerSizeProvider, WidgetItemGridBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        onStoryClickListener, widgetUpdater,
    )

    /**
     * The holder receives the adapter position along with the item.
     */
    override fun onBindViewHolder(holder: StoryGridViewHolder, position: Int) = holder.bind(getItem(position), position)
}
