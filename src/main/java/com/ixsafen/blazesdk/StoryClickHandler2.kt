/*
 * Handles a tap on a story in the grid widget. It asks the widget's view model how to handle the
 * click, passing along the grid's thumbnail and size settings. When the SDK should handle it, the
 * code hides the keyboard, registers the widget delegate and launches the stories player at the
 * tapped story. For any other state nothing happens here.
 */
package com.ixsafen.blazesdk

import android.content.Context

import com.ixsafen.blazesdk.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.analytics.enums.ThumbnailFormat
import com.ixsafen.blazesdk.analytics.enums.WidgetType
import com.ixsafen.blazesdk.delegates.models.BlazeWidgetItemClickHandlerState
import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel
import com.ixsafen.blazesdk.features.stories.players.ui.StoriesActivity
import com.ixsafen.blazesdk.features.stories.widgets.grid.BlazeStoriesWidgetGridView

internal class StoryClickHandler2(
    private val context: Context,
    private val widgetView: BlazeStoriesWidgetGridView
) : (StoryModel, ThumbnailFormat) -> Unit {

    override operator fun invoke(story: StoryModel, thumbnailFormat: ThumbnailFormat) {
        // The cast throws if the grid view's viewModel is not a StoryWidgetViewModel.
        val state = (widgetView.viewModel as StoryWidgetViewModel).handleItemClick(
            widgetView.thumbnailSize,
            widgetView.thumbnailAspectRatio,
            widgetView.thumbnailType,
            widgetView.widgetSize,
            WidgetType.GRID,
            story,
            thumbnailFormat
        )
        when (state) {
            BlazeWidgetItemClickHandlerState.SDK_SHOULD_HANDLE -> {
                // Hides the keyboard through the grid's recycler view before the stories player
                // opens.
                BlazeStoriesWidgetGridView.getBindingOf(widgetView).blazeWidgetsGridListRV.hideKeyboard()
                // The delegate is registered under the widget id, and that same id is passed to
                // the player below as both entryId and broadcasterId. Errors from this
                // registration are tagged with the widget source.
                BroadcastHelper.registerDelegate(widgetView.viewModel.widgetId, widgetView.viewModel.widgetDelegate, ErrorSource.WIDGET)
                // storyId chooses the story the player opens on. The start trigger is always
                // WIDGET on this path, and the caching level comes from the widget's view model.
                StoriesActivity.launch(
                    args = StoriesActivityArgs(
                        playerStyle = widgetView.playerStyle,
                        entryId = widgetView.viewModel.widgetId,
                        broadcasterId = widgetView.viewModel.widgetId,
                        analyticsLabel = widgetView.viewModel.dataSource.analyticsLabelExpressionRepresentation,
                        widgetType = widgetView.widgetType,
                        storyStartTrigger = EventStartTrigger.WIDGET,
                        storiesAdsConfigType = widgetView.storiesAdsConfigType,
                        storyId = story.id,
                        cachingLevel = widgetView.viewModel.cachingLevel
                    ),
                    context = context
                )
            }
            else -> {
                // do nothing
            }
        }
    }
}
