/*
 * Builds a callback that records thumbnail and widget sizes on a moments grid view and then
 * forwards them to its view model.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.moments.widgets.grid.BlazeMomentsWidgetGridView

private fun ThumbnailSizeUpdater(
    view: BlazeMomentsWidgetGridView
): (Int, Int, Float?, Int, Int) -> Unit =
    { thumbnailWidth: Int, thumbnailHeight: Int, thumbnailAspectRatio: Float?, widgetWidth: Int, widgetHeight: Int ->
        view.apply {
            // Sizes are written as width, a capital X, then height: 120 and 200 give "120X200".
            thumbnailSize = "${thumbnailWidth}X${thumbnailHeight}"
            // A null ratio becomes the text "null", not a missing value.
            this.thumbnailAspectRatio = thumbnailAspectRatio.toString()
            widgetSize = "${widgetWidth}X${widgetHeight}"
            // The values are assigned before this call because the call reads them back from the
            // view's properties.
            viewModel.updateHardwareInfo(
                thumbnailSize,
                this.thumbnailAspectRatio,
                thumbnailType,
                widgetSize,
                widgetType
            )
        }
    }
