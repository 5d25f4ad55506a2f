/*
 * Takes measured thumbnail and widget sizes, stores them on the grid view as text, then asks its
 * view model to track the widget load once.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.stories.widgets.grid.BlazeStoriesWidgetGridView

internal class StoriesGridWidgetUpdater(private val gridView: BlazeStoriesWidgetGridView) :
    (Int, Int, Float?, Int, Int) -> Unit {

    override fun invoke(
        thumbnailWidth: Int,
        thumbnailHeight: Int,
        thumbnailAspectRatio: Float?,
        widgetWidth: Int,
        widgetHeight: Int,
    ) {
        // Sizes become width X height. For example, 120 and 200 give "120X200". A null aspect
        // ratio becomes the text "null".
        gridView.thumbnailSize = "${thumbnailWidth}X${thumbnailHeight}"
        gridView.thumbnailAspectRatio = thumbnailAspectRatio.toString()
        gridView.widgetSize = "${widgetWidth}X${widgetHeight}"
        gridView.viewModel.trackWidgetLoadOnce(
            gridView.thumbnailSize,
            gridView.thumbnailAspectRatio,
            gridView.thumbnailType,
            gridView.widgetSize,
            gridView.widgetType
        )
    }
}
