/*
 * Does for Blaze story widgets what the moments card does: initWidget configures the widget, and
 * reloadData always refetches with shouldRefetchData = true.
 */
package com.alletec.wsc.viewholders

import com.ixsafen.blazesdk.features.stories.widgets.base.BlazeBaseStoryWidget
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerStyle
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetLayout

abstract class WscStoriesCard<T : BlazeBaseStoryWidget>(
    val widget: T
) {
    abstract fun initWidget(theme: BlazeWidgetLayout, style: BlazeStoryPlayerStyle, labels: String, id: String)
    fun reloadData() {
        widget.reloadData(shouldRefetchData = true)
    }
}
