/*
 * Builds the item adapter for a stories row view. It first sets up the view's recycler view. It
 * then passes the row's layout, size provider, per-item overrides and accessibility prefix, along
 * with click and draw handlers bound to the view.
 */
package com.ixsafen.blazesdk

import android.content.Context
import com.ixsafen.blazesdk.features.stories.widgets.row.BlazeStoriesWidgetRowView

internal class StoriesRowAdapterFactory(private val context: Context, private val view: BlazeStoriesWidgetRowView) : () -> WidgetItemAdapter {
    override operator fun invoke(): WidgetItemAdapter {
        view.setupRecyclerView()
        return WidgetItemAdapter(
            containerSizeProvider = view.containerSizeProvider,
            widgetLayout = view.widgetLayout,
            perItemStyleOverrides = view.perItemStyleOverrides,
            onWidgetClicked = StoryClickHandler(context, view),
            onWidgetDrew = WidgetDrewHandler(view),
            accessibilityIdentifierPrefix = view.accessibilityIdentifierPrefix
        )
    }
}
