/*
 * Hands each playbackState value to a PlaybackStateHandler. collectLatest cancels the handler's
 * work on a value as soon as a newer value arrives.
 */
package com.ixsafen.blazesdk

import kotlinx.coroutines.flow.collectLatest

class StateFlowCollectLatestLambda(private val owner: BlazeLifecycleOwner) {

    private suspend fun collectLatestPlayback() {
        val playbackStateFlow = owner.viewModel().playbackState
        val playbackHandler = PlaybackStateHandler(owner)
        playbackStateFlow.collectLatest(playbackHandler)
    }
}
