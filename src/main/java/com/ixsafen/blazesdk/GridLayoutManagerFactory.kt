/*
 * Supplies a grid layout manager for a stories grid widget on demand.
 */
package com.ixsafen.blazesdk

import android.content.Context
import com.ixsafen.blazesdk.features.stories.widgets.grid.BlazeStoriesWidgetGridView
import com.ixsafen.blazesdk.widgets.utils.WidgetGridLayoutManager

internal class GridLayoutManagerFactory(
    private val context: Context,
    private val widget: BlazeStoriesWidgetGridView,
) : () -> WidgetGridLayoutManager {
    /**
     * Each call builds a new manager and reads updatedColumns at that moment, so a column change
     * is picked up on the next call.
     */
    override fun invoke(): WidgetGridLayoutManager {
        return WidgetGridLayoutManager(
            context,
            widget.widgetLayout.updatedColumns,
        )
    }
}
