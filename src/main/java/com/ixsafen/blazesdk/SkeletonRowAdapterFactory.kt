/*
 * Each call builds a new adapter from the widget's container size provider and layout as they are
 * at that moment.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.stories.widgets.base.BlazeBaseStoryWidget

internal class SkeletonRowAdapterFactory(private val widget: BlazeBaseStoryWidget) : () -> SkeletonRowAdapter {
    override fun invoke() = SkeletonRowAdapter(widget.containerSizeProvider, widget.widgetLayout)
}
