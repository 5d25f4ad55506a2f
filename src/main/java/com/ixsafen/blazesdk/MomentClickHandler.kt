package com.ixsafen.blazesdk

import android.content.Context
import com.ixsafen.blazesdk.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.analytics.enums.ThumbnailFormat
import com.ixsafen.blazesdk.delegates.models.BlazeWidgetItemClickHandlerState
import com.ixsafen.blazesdk.features.moments.models.ui.MomentsModel
import com.ixsafen.blazesdk.features.moments.players.ui.MomentsActivity
import com.ixsafen.blazesdk.features.moments.widgets.grid.BlazeMomentsWidgetGridView

internal class MomentClickHandler(
    private val context: Context,
    private val widget: BlazeMomentsWidgetGridView,
) : Function2<MomentsModel, ThumbnailFormat, Unit> {
    override fun invoke(moment: MomentsModel, format: ThumbnailFormat) {
        // Opens the player only when handleItemClick returns SDK_SHOULD_HANDLE; any other state
        // leaves the click to the handler.
        if ((widget.viewModel as LastViewedItemViewModel).handleItemClick(
                widget.thumbnailSize,
                widget.thumbnailAspectRatio,
                widget.thumbnailType,
                widget.widgetSize,
                widget.widgetType,
                moment,
                format
            ) == BlazeWidgetItemClickHandlerState.SDK_SHOULD_HANDLE
        ) {
            // Hides the keyboard before the activity launches.
            hideKeyboard(widget.binding.blazeWidgetsGridListRV)
            MomentsActivity.launch(
                context,
                MomentActivityArgs(
                    style = widget.playerStyle,
                    widgetId = widget.viewModel.widgetId,
                    widgetName = widget.viewModel.widgetId,
                    analyticsProperties = widget.viewModel.dataSource.analyticsLabelExpressionRepresentation,
                    entryId = moment.id,
                    widgetType = widget.widgetType,
                    startReason = EventStartTrigger.WIDGET,
                    cachingLevel = widget.viewModel.cachingLevel,
                    adsConfigType = widget.momentsAdsConfigType
                )
            )
        }
    }
}
