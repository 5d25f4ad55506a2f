/*
 * Feeds a RecyclerView with moment thumbnails. ListAdapter diffs each submitted list with
 * MomentsDiffCallback2. Each row inflates a StoryItemBinding and wraps it in a
 * MomentsWidgetViewHolder, which receives the adapter itself along with the click and draw
 * callbacks. Binding passes the item together with its position. The adapter keeps a reference to
 * the RecyclerView while attached, and stops a row's animated thumbnail when that row is recycled.
 */
package com.ixsafen.blazesdk

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ixsafen.blazesdk.analytics.enums.ThumbnailFormat
import com.ixsafen.blazesdk.features.moments.models.ui.MomentsModel
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemCustomMapping
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemStyleOverrides
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetLayout

internal class MomentsWidgetAdapter(
    private val containerSizeProvider: ContainerSizeProvider,
    var widgetLayout: BlazeWidgetLayout,
    var perItemStyleOverrides: Map<BlazeWidgetItemCustomMapping, BlazeWidgetItemStyleOverrides>,
    private val onWidgetClicked: (MomentsModel, ThumbnailFormat) -> Unit,
    private val onWidgetDrew: OnWidgetDrew,
    val accessibilityIdentifierPrefix: String,
    val widgetId: String
) :
    ListAdapter<MomentsModel, RecyclerView.ViewHolder>(MomentsDiffCallback2) {

    /**
     * Set only while the adapter is attached; null before attachment and after detachment.
     */
    var recyclerView: RecyclerView? = null
    /**
     * Starts at -1 and is not changed by any code in this class.
     */
    var lastPosition = -1

    /** Items show still thumbnails: none starts playing. */
    fun playStoryBy(position: Int): Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = StoryItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return MomentsWidgetViewHolder(
            this,
            containerSizeProvider,
            binding,
            onWidgetClicked,
            onWidgetDrew,
        )
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int
    ) {
        // The cast relies on onCreateViewHolder here, which only creates MomentsWidgetViewHolder
        // instances.
        val viewHolder = holder as MomentsWidgetViewHolder
        viewHolder.bind(getItem(position), position)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val viewHolder = holder as MomentsWidgetViewHolder
        super.onViewRecycled(viewHolder)
        // Stops the thumbnail animation so a recycled row does not keep animating when it is
        // reused for another item.
        viewHolder.binding.widgetRowCustomView.stopAnimatedThumanil()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }
}
