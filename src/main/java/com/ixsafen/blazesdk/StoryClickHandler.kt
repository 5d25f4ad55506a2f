/*
 * Handles a tap on a story thumbnail in a stories widget row. It first passes the tapped story,
 * its thumbnail format and the row's thumbnail and widget settings to the row's view model, which
 * decides whether the SDK should act. Only when that answer is SDK_SHOULD_HANDLE does it hide the
 * keyboard, register the widget's delegate for broadcasts and open the stories player. Any other
 * answer drops the tap without further action.
 */
package com.ixsafen.blazesdk

import android.content.Context

import com.ixsafen.blazesdk.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.analytics.enums.ThumbnailFormat
import com.ixsafen.blazesdk.delegates.models.BlazeWidgetItemClickHandlerState
import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel
import com.ixsafen.blazesdk.features.stories.players.ui.StoriesActivity
import com.ixsafen.blazesdk.features.stories.widgets.row.BlazeStoriesWidgetRowView

internal class StoryClickHandler(
    private val context: Context,
    private val widgetRow: BlazeStoriesWidgetRowView,
) : Function2<StoryModel, ThumbnailFormat, Unit> {
    override fun invoke(
        model: StoryModel,
        format: ThumbnailFormat,
    ) {
        val eventType =
            widgetRow
                .viewModel
                .handleItemClick(
                    thumbnailSize = widgetRow.thumbnailSize,
                    thumbnailAspectRatio = widgetRow.thumbnailAspectRatio,
                    thumbnailType = widgetRow.thumbnailType,
                    widgetSize = widgetRow.widgetSize,
                    widgetType = widgetRow.widgetType,
                    selectedItem = model,
                    thumbnailFormat = format,
                )

        when (eventType) {
            BlazeWidgetItemClickHandlerState.SDK_SHOULD_HANDLE -> {
                widgetRow.binding.blazeWidgetsRowListRV.hideKeyboard()
                // The delegate is registered under the widget id before the activity starts, and
                // the same id is passed below as both entryId and broadcasterId.
                BroadcastHelper.registerDelegate(widgetRow.viewModel.widgetId, widgetRow.viewModel.widgetDelegate, ErrorSource.WIDGET)

                // The player opens at the tapped story's id and records the widget as the start
                // trigger, carrying the row's player style, caching level and ads config.
                StoriesActivity.start(
                    context,
                    StoriesActivityArgs(
                        playerStyle = widgetRow.playerStyle,
                        entryId = widgetRow.viewModel.widgetId,
                        broadcasterId = widgetRow.viewModel.widgetId,
                        analyticsLabel =
                            widgetRow
                                .viewModel
                                .dataSource
                                .analyticsLabelExpressionRepresentation,
                        storyId = model.id,
                        widgetType = widgetRow.widgetType,
                        storyStartTrigger = EventStartTrigger.WIDGET,
                        cachingLevel = widgetRow.viewModel.cachingLevel,
                        storiesAdsConfigType = widgetRow.storiesAdsConfigType,
                    ),
                )
            }

            else -> {
                // Drop event
            }
        }
    }
}
