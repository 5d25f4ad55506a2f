/*
 * Collects the selected last-viewed item id flow with collectLatest, so a new id cancels
 * unfinished handling of the previous one. It suspends until the flow ends or the caller is
 * cancelled.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.stories.repos.StoriesRepositoryImpl
import kotlinx.coroutines.flow.collectLatest

internal class StoriesCollectLatestAction(
    private val viewModel: StoryWidgetViewModel,
) {
    suspend operator fun invoke() {
        StoriesRepositoryImpl.selectedLastViewedItemIdFlow.collectLatest(LastViewedItemCollector(viewModel))
    }
}
