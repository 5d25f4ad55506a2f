/*
 * Callable action that launches the moments player from the widget's first loaded item. It does
 * nothing unless the widget state is Loaded, the item list is non-empty and the first item has an
 * id.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.features.moments.widgets.base.BlazeBaseMomentsWidget

internal class OpenMomentsActivityAction(widget: BlazeBaseMomentsWidget) : () -> Unit {
    private val widget: BlazeBaseMomentsWidget = widget

    override fun invoke() {
        val items =
            (widget.viewModel.widgetState.value as? WidgetState.Loaded)?.items
        val firstItem =
            items?.takeIf { it.size > 0 }?.get(0)
        if (firstItem != null) {
            val modelId = firstItem.id
            if (modelId != null) {
                // The widget id fills both id slots, and the start trigger is recorded as widget
                // auto-play. The first item's id selects the moment to start from.
                val res =
                    MomentActivityArgs(
                        widget.playerStyle,
                        widget.viewModel.widgetId,
                        widget.viewModel.widgetId,
                        widget.viewModel.dataSource.analyticsLabelExpressionRepresentation,
                        widget.widgetType,
                        EventStartTrigger.WIDGET_AUTO_PLAY,
                        widget.momentsAdsConfigType,
                        modelId,
                        cachingLevel = widget.viewModel.cachingLevel,
                    )
                MomentsLauncher.start(widget.context, res)
            }
        }
    }
}
