/*
 * Stores new thumbnail and widget dimensions on the row view as text and pushes the full widget
 * config to its view model.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.moments.widgets.row.BlazeMomentsWidgetRowView

private class ThumbnailSizeChangeHandler(
    private val view: BlazeMomentsWidgetRowView,
) : (Int, Int, Float?, Int, Int) -> Unit {
    override fun invoke(
        thumbnailWidth: Int,
        thumbnailHeight: Int,
        aspectRatio: Float?,
        widgetWidth: Int,
        widgetHeight: Int,
    ) {
        // Sizes are written as width X height, so 120 and 160 give "120X160". A null aspect ratio
        // becomes the string "null".
        view.thumbnailSize = "${thumbnailWidth}X$thumbnailHeight"
        view.thumbnailAspectRatio = aspectRatio.toString()
        view.widgetSize = "${widgetWidth}X$widgetHeight"
        view.viewModel.updateWidgetConfig(view.thumbnailSize, view.thumbnailAspectRatio, view.thumbnailType, view.widgetSize, view.widgetType)
    }
}
