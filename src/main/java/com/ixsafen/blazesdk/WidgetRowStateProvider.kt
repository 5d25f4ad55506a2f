/*
 * Supplies a skeleton adapter for a row widget. It first sets up the widget's recycler, then
 * passes the view's container size provider and widget layout as the size and style.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.moments.widgets.row.BlazeMomentsWidgetRowView

private class WidgetRowStateProvider(
    private val view: BlazeMomentsWidgetRowView,
) : () -> SkeletonRowAdapter {
    override fun invoke(): SkeletonRowAdapter {
        view.setUpWidgetRecycler()
        return SkeletonRowAdapter(
            containerSizeProvider = view.containerSizeProvider(),
            widgetStyle = view.widgetLayout
        )
    }
}
