/*
 * Handles a tap on a moment thumbnail in a moments widget. The tap is first offered to the view
 * model, together with the widget's thumbnail and layout settings. The moments player is opened
 * only when the view model reports that the SDK should handle the tap. In every other case the
 * handler does nothing.
 */
package com.ixsafen.blazesdk

import android.content.Context
import com.ixsafen.blazesdk.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.analytics.enums.ThumbnailFormat
import com.ixsafen.blazesdk.delegates.models.BlazeWidgetItemClickHandlerState
import com.ixsafen.blazesdk.features.moments.models.ui.MomentsModel
import com.ixsafen.blazesdk.features.moments.widgets.base.BlazeBaseMomentsWidget

internal class MomentClickHandler(
    private val context: Context,
    private val widget: BlazeBaseMomentsWidget,
) : Function2<MomentsModel, ThumbnailFormat, Unit> {
    override fun invoke(moment: MomentsModel, format: ThumbnailFormat) {
        if (widget.viewModel.handleItemClick(
                widget.thumbnailSize,
                widget.thumbnailAspectRatio,
                widget.thumbnailType,
                widget.widgetSize,
                widget.widgetType,
                moment,
                format
            ) == BlazeWidgetItemClickHandlerState.SDK_SHOULD_HANDLE
        ) {
            // Hides the keyboard through the widget's recycler view before the player is opened.
            widget.widgetRecyclerView.hideKeyboard()
            // Registers the widget delegate under the widget id before launch. The same id is
            // passed below as both entryId and broadcasterId, and the widget is the error source.
            BroadcastHelper.registerDelegate(widget.viewModel.widgetId, widget.viewModel.widgetDelegate, ErrorSource.WIDGET)
            // The tapped moment's id selects which moment opens first, and the start trigger is
            // always WIDGET. Caching level and ads config are copied from the widget and its view
            // model.
            MomentsLauncher.start(
                context,
                MomentActivityArgs(
                    playerStyle = widget.playerStyle,
                    entryId = widget.viewModel.widgetId,
                    broadcasterId = widget.viewModel.widgetId,
                    analyticsLabelExpressionRepresentation = widget.viewModel.dataSource.analyticsLabelExpressionRepresentation,
                    momentId = moment.id,
                    widgetType = widget.widgetType,
                    momentStartTrigger = EventStartTrigger.WIDGET,
                    cachingLevel = widget.viewModel.cachingLevel,
                    momentsAdsConfigType = widget.momentsAdsConfigType
                )
            )
        }
    }
}
