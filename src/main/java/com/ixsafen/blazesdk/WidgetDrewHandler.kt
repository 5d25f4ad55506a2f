/*
 * Passes only the item size of each draw report to the widget; the position and counts that come
 * with it are dropped.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.stories.widgets.base.BlazeBaseStoryWidget

/**
 * Once an item is laid out the widget knows its item and list sizes, and reports the widget's
 * load.
 */
internal class WidgetDrewHandler(private val widget: BlazeBaseStoryWidget) : (Int, Int, Float, Int, Int) -> Unit {
    override fun invoke(position: Int, fitItemCount: Int, itemSize: Float, fullyVisibleItemsCount: Int, nextStartingPosition: Int) {
        widget.onItemDrew(itemSize)
    }
}
