/*
 * Creates a grid layout manager for a moments grid view. It reads the span count from the widget
 * layout's updated columns on each call, so every new manager uses the current column count.
 */
package com.ixsafen.blazesdk

import android.content.Context
import com.ixsafen.blazesdk.features.moments.widgets.grid.BlazeMomentsWidgetGridView
import com.ixsafen.blazesdk.widgets.utils.WidgetGridLayoutManager

internal class WidgetGridLayoutManagerFactory(private val context: Context, private val view: BlazeMomentsWidgetGridView) : () -> WidgetGridLayoutManager {
     override operator fun invoke(): WidgetGridLayoutManager {
        return WidgetGridLayoutManager(
            context = context,
            spanCount = view.widgetLayout.updatedColumns
        )
    }
}
