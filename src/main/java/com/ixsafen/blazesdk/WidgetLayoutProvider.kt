/*
 * Creates a new item decoration from the moments grid view's current widget layout each time it is
 * invoked.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.moments.widgets.grid.BlazeMomentsWidgetGridView

internal class WidgetLayoutProvider(
    private val gridView: BlazeMomentsWidgetGridView,
) : () -> WidgetItemDecoration {
    override fun invoke(): WidgetItemDecoration {
        val widgetLayout = gridView.widgetLayout
        return WidgetItemDecoration(widgetLayout)
    }
}
