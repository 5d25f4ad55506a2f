/*
 * Marks the current story as read whenever the latest-page flow reports a change to an existing
 * page, and then tracks a story-changed event.
 */
package com.ixsafen.blazesdk

import kotlinx.coroutines.flow.collectLatest

internal suspend fun MomentsPlayerViewModel.collectLatestPage() {
    // collectLatest cancels handling of an older page event once a newer one arrives.
    latestPageFlow.collectLatest { pageIndex ->
        when (pageIndex) {
            is MomentsPageSource.PageChanged -> {
                // getOrNull absorbs out-of-range indexes; for example, index 5 on a three-page
                // story gives null.
                val currentStoryModel = this.storyModel.pages.getOrNull(pageIndex.pageIndex)
                if (currentStoryModel != null) {
                    setStoryIsReadOnChildViewModelAndItsParent(currentStoryModel, true)
                    this.storyModel.isRead = true
                    trackOnStoryChangedEvent()
                }
            }
            else -> {
                // Do nothing for other page events
            }
        }
    }
}
