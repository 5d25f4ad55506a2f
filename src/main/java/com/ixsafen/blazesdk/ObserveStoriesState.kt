package com.ixsafen.blazesdk

import kotlinx.coroutines.flow.collectLatest

/**
 * Observe the current state of stories, handling only the latest value.
 * @suppress
 */
internal suspend fun StoryWidgetViewModel.observeStoriesState() {
    // collectLatest cancels the collector's work for a value once a newer state arrives.
    ServiceLocator.storiesRepository.state.collectLatest(StoryLatestCollector(this))
}
