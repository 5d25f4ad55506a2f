package com.ixsafen.blazesdk

import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the latest values of the shared flow.
 */
internal suspend fun StoryPlayerActivity.collectLatestLambda() {
    // A new value cancels any unfinished onStoryProgress call for the previous one.
    sharedFlow.collectLatest {
        onStoryProgress(it)
    }
}
