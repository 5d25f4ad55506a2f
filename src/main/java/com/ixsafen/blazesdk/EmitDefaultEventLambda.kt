/*
 * On each call, offers ShowMomentsAction to the presenter's settings flow through a non-suspending
 * tryEmit whose result is ignored.
 */
package com.ixsafen.blazesdk

internal class EmitDefaultEventLambda(
    private val viewModel: StoryViewerPresenter
) : () -> Unit {

    override fun invoke() {
        viewModel.viewModel.settings
            .tryEmit(
                ShowMomentsAction
            )
    }
}
