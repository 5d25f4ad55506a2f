/*
 * Pauses moments playback and opens the share chooser once share text is available.
 */
package com.ixsafen.blazesdk

internal class ShareChooserCallback2(
    private val viewModel: MomentsPlayerFragment
) : (String?) -> Unit {
    override fun invoke(shareText: String?) {
        // A null text does nothing, so playback keeps its current state.
        if (shareText != null) {
            viewModel.playerViewModel.updatePlayState(false)
            viewModel.playerViewModel.forcePausePlayer(false)
            // Playback is paused before the chooser opens.
            viewModel.invokeShareChooser(shareText)
        }
    }
}
