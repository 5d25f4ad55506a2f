package com.ixsafen.blazesdk

/**
 * Handles a progress pair emitted for the moments player: when the current item is ad content
 * and [MomentsPlayerViewModel.momentIndex] is 0, the current index is passed to the ad playback tracker.
 */
internal suspend fun trackAdProgress(viewModel: MomentsPlayerViewModel, gestureProgress: Pair<*, *>) {
    // track ad progress
    val index = viewModel.currentIndex
    val contentToPlay = viewModel.currentPlayable

    // Only ad content at momentIndex 0 is tracked; gestureProgress is not used.
    if (contentToPlay?.type is AdContent && viewModel.momentIndex == 0) {
        viewModel.adPlaybackTracker.trackAdPosition(index)
    }
}
