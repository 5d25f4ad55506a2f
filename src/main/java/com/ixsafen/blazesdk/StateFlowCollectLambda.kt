/*
 * Collects the ads repository's item flow and cancels the view-model lookup still running for an
 * older item when a newer one arrives.
 */
package com.ixsafen.blazesdk

import kotlinx.coroutines.flow.collectLatest

internal class StateFlowCollectLambda(private val viewModel: MomentsWidgetViewModel) {
    suspend operator fun invoke() {
        ServiceLocator.userRepository
        AdsRepository.itemFlow.collectLatest(LastViewedItemIndexLookup(viewModel))
    }
}
