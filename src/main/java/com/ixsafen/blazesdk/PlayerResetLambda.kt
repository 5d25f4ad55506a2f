/*
 * Whatever Boolean it receives, clears the view model's pending event and turns loading off.
 */
package com.ixsafen.blazesdk

internal class PlayerResetLambda(private val controller: StoryViewerPresenter) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        controller.viewModel.apply {
            pendingEvent.postValue(null)
            updateLoadingState(false)
        }
    }
}
