package com.ixsafen.blazesdk

/**
 * Handles a progress pair emitted for the stories player: when the current item is ad content,
 * the current index is passed to the story progress tracker.
 */
internal suspend fun trackStoryProgress(viewModel: StoriesViewModel, gestureProgress: Pair<*, *>) {
            // track ad progress
            val index = viewModel.currentIndex
            val contentToPlay = viewModel.currentPlayable

            // Every ad item is tracked here, with no momentIndex check, unlike the moments
            // tracker.
            if (contentToPlay?.type is AdContent) {
                viewModel.storyProgressTracker.trackProgress(index)
            }
        }
