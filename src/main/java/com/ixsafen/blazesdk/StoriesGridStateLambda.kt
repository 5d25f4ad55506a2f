/*
 * Supplies a skeleton grid adapter for a stories grid view after running the view's recycler
 * setup. Each call repeats the setup and returns a new adapter.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.stories.widgets.grid.BlazeStoriesWidgetGridView

internal class StoriesGridStateLambda(
    private val view: BlazeStoriesWidgetGridView,
) : () -> SkeletonGridAdapter {
    override fun invoke(): SkeletonGridAdapter {
        BlazeStoriesWidgetGridView.setupWidgetRecyclerView(view)
        return SkeletonGridAdapter(
            BlazeStoriesWidgetGridView.getContainerSizeProviderOf(view),
            view.widgetLayout,
        )
    }
}
