package com.ixsafen.blazesdk

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle

/**
 * Collects the player view model's content events while the presenter's lifecycle is at least
 * resumed and passes them to [ImageCacheCollector].
 */
internal suspend fun collectContentEvents(presenter: StoryViewerPresenter) {
            // Collection pauses below RESUMED and starts again after the next resume, so events
            // emitted while paused may be missed.
            presenter.playerViewModel
                .contentEvents
                .flowWithLifecycle(presenter.lifecycle, Lifecycle.State.RESUMED)
                .collect(ImageCacheCollector)
        }
