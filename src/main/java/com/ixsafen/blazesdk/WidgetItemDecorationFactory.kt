/*
 * Makes a new decoration from the widget's layout as it stands at each call.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.stories.widgets.base.BlazeBaseStoryWidget

internal class WidgetItemDecorationFactory(private val widget: BlazeBaseStoryWidget) : () -> WidgetItemDecoration {
    override fun invoke() = WidgetItemDecoration(widget.widgetLayout)
}
