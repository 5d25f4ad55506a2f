/*
 * When run, passes the captured loading flag to the widget's view model. The cast throws unless
 * that view model is a StoryWidgetViewModel.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.stories.widgets.base.BlazeBaseStoryWidget

internal class StoryWidgetRefreshAction(private val widget: BlazeBaseStoryWidget, private val isLoading: Boolean) : () -> Unit
{
    public override operator fun invoke() {
        (widget.viewModel as StoryWidgetViewModel).updateLoadingState(isLoading)
    }
}
