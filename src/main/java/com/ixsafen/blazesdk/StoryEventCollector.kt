/*
 * Reacts to content state changes by handing the playable to the presenter once the UI is ready to
 * prepare; the other states are ignored.
 */
package com.ixsafen.blazesdk

internal class StoryEventCollector(private val viewModel: StoryViewerPresenter) {

    suspend operator fun invoke(it: BlazeContentState) {
        when (it) {
            is InitialState -> {
                // No action
            }

            is ReadyToPrepareUI -> {
                viewModel.onPlayableReady(it.playable)
            }

            is ReadyToPlay -> {
                // No action
            }
        }
    }
}
