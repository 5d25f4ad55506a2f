/*
 * Builds a StoriesAdapter for a stories grid view each time it is invoked with no arguments, after
 * preparing the grid's recycler view.
 */
package com.ixsafen.blazesdk

import android.content.Context
import com.ixsafen.blazesdk.features.stories.widgets.grid.BlazeStoriesWidgetGridView

internal class StoriesGridProvider(
    private val context: Context,
    private val gridView: BlazeStoriesWidgetGridView
) : () -> StoriesAdapter {

    override fun invoke(): StoriesAdapter {
        // Runs before the adapter is built, on every invocation.
        BlazeStoriesWidgetGridView.setupWidgetRecyclerView(gridView)
        val listener = StoryClickHandler2(
            context = context,
            widgetView = gridView
        )
        // Container size, layout, per-item style overrides and accessibility prefix are all read
        // from the same grid view at this moment.
        return StoriesAdapter(
            containerSizeProvider = gridView.containerSizeProvider,
            widgetLayout = gridView.widgetLayout,
            perItemStyleOverrides = gridView.perItemStyleOverrides,
            onStoryClickListener = listener,
            widgetUpdater = StoriesGridWidgetUpdater(gridView),
            accessibilityIdentifierPrefix = gridView.accessibilityIdentifierPrefix
        )
    }
}
