/*
 * Collects the block flow with collectLatest, so a new value cancels handling of the previous one.
 */
package com.ixsafen.blazesdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class FlowCollectLambda(private val viewModel: StoriesActivityViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.storiesViewModel().blockFlow.collectLatest(BlockInteractionLambda(viewModel))
    }
}
