/*
 * Connects a Blaze moments grid view to the WscMomentsCard contract, turning the label string into
 * a data source that matches at least one of the given labels.
 */
package com.alletec.wsc.viewholders

import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.data_source.BlazeWidgetLabel
import com.ixsafen.blazesdk.delegates.BlazeWidgetDelegate
import com.ixsafen.blazesdk.features.moments.widgets.grid.BlazeMomentsWidgetGridView
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerStyle
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetLayout

class WscMomentsGridCard(widget: BlazeMomentsWidgetGridView) :
    WscMomentsCard<BlazeMomentsWidgetGridView>(
        widget = widget
    ) {

    /**
     * Uses the default caching level and refreshes when the app returns to the foreground; the
     * empty delegate object compiles only if every BlazeWidgetDelegate member has a default, so
     * those defaults apply.
     */
    override fun initWidget(theme: BlazeWidgetLayout, style: BlazeMomentsPlayerStyle, labels: String, id: String) {
        widget.initWidget(
            widgetLayout = theme,
            playerStyle = style,
            dataSource = BlazeDataSourceType.Labels(
                labels = BlazeWidgetLabel.atLeastOneOf(labels)
            ),
            cachingLevel = BlazeCachingLevel.DEFAULT,
            widgetId = id,
            shouldRefreshOnEnteringForeground = true,
            widgetDelegate = object : BlazeWidgetDelegate {
            }
        )
    }
}
