/*
 * Grid variant of a stories card: initWidget hands the layout, player style and widget id to the
 * wrapped Blaze grid view, with default caching and an empty delegate that overrides nothing.
 */
package com.alletec.wsc.viewholders

import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.data_source.BlazeWidgetLabel
import com.ixsafen.blazesdk.delegates.BlazeWidgetDelegate
import com.ixsafen.blazesdk.features.stories.widgets.grid.BlazeStoriesWidgetGridView
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerStyle
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetLayout

class WscStoriesGridCard(widget: BlazeStoriesWidgetGridView) : WscStoriesCard<BlazeStoriesWidgetGridView>(widget) {

    override fun initWidget(theme: BlazeWidgetLayout, style: BlazeStoryPlayerStyle, labels: String, id: String) {
        // The labels string becomes an at-least-one-of label filter, so the grid shows stories
        // matching that label.
        widget.initWidget(theme, style, BlazeDataSourceType.Labels(BlazeWidgetLabel.atLeastOneOf(labels)), BlazeCachingLevel.DEFAULT, widgetId = id, widgetDelegate = object : BlazeWidgetDelegate {})
    }
}
