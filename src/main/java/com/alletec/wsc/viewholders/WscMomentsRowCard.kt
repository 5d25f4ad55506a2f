/*
 * Connects a Blaze moments row view to the WscMomentsCard contract, passing it the layout, player
 * style, label-based data source and widget id.
 */
package com.alletec.wsc.viewholders

import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.data_source.BlazeWidgetLabel
import com.ixsafen.blazesdk.delegates.BlazeWidgetDelegate
import com.ixsafen.blazesdk.features.moments.widgets.row.BlazeMomentsWidgetRowView
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerStyle
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetLayout

class WscMomentsRowCard(widget: BlazeMomentsWidgetRowView) :
    WscMomentsCard<BlazeMomentsWidgetRowView>(
        widget = widget
    ) {
    /**
     * Same setup as the grid card, except it also sets shouldOrderWidgetByReadStatus; the empty
     * delegate object compiles only if every BlazeWidgetDelegate member has a default, so those
     * defaults apply.
     */
    override fun initWidget(theme: BlazeWidgetLayout, style: BlazeMomentsPlayerStyle, labels: String, id: String) {
        widget.initWidget(
            widgetLayout = theme,
            playerStyle = style,
            dataSource = BlazeDataSourceType.Labels(
                labels = BlazeWidgetLabel.atLeastOneOf(labels)
            ),
            shouldRefreshOnEnteringForeground = true,
            shouldOrderWidgetByReadStatus = true,
            cachingLevel = BlazeCachingLevel.DEFAULT,
            widgetId = id,
            widgetDelegate = object : BlazeWidgetDelegate {
            }
        )
    }
}
