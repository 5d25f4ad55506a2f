/*
 * Row variant of a stories card: initWidget sets up the wrapped Blaze row view the same way as the
 * grid card, with default caching and a delegate object that overrides nothing.
 */
package com.alletec.wsc.viewholders

import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.data_source.BlazeWidgetLabel
import com.ixsafen.blazesdk.delegates.BlazeWidgetDelegate
import com.ixsafen.blazesdk.features.stories.widgets.row.BlazeStoriesWidgetRowView
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerStyle
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetLayout

class WscStoriesRowCard(widget: BlazeStoriesWidgetRowView) : WscStoriesCard<BlazeStoriesWidgetRowView>(widget) {
    override fun initWidget(theme: BlazeWidgetLayout, style: BlazeStoryPlayerStyle, labels: String, id: String) {
        // The labels string is passed as an at-least-one-of label filter that becomes the widget's
        // data source.
        widget.initWidget(theme, style, BlazeDataSourceType.Labels(BlazeWidgetLabel.atLeastOneOf(labels)), BlazeCachingLevel.DEFAULT, widgetId = id, widgetDelegate = object : BlazeWidgetDelegate {})
    }
}
