/*
 * Feeds the player's progress updates to a seek handler.
 */
package com.ixsafen.blazesdk

import kotlinx.coroutines.flow.collectLatest

internal suspend fun ViewModelFlowCollector(viewModel: MomentsPlayerFragment) {
    // With collectLatest, a new emission cancels any unfinished handling of the previous one.
    viewModel.playerViewModel.progressFlow.collectLatest(
        SeekToPositionContinuation(viewModel)
    )
}
