package com.ixsafen.blazesdk

import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the repository's moments stream as seen through [viewModel] with `collectLatest`,
 * so the handler for a previous emission is cancelled when a new one arrives.
 */
internal suspend fun collectLatestMoments(viewModel: BlazePlayerViewModel<*>) {
                // collectLatest cancels the ChunkMomentsLambda handling of an older emission when
                // a newer one arrives.
                PlayerMomentsFlow(MomentsRepository.momentsFlow, viewModel)
                    .collectLatest(ChunkMomentsLambda(viewModel))
            }
