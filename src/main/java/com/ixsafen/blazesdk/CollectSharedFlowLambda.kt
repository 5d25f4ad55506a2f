package com.ixsafen.blazesdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the player view model's progress flow with `collectLatest`, handing each value to
 * a [PlaybackPositionUpdater] for [presenter].
 */
internal suspend fun CoroutineScope.collectProgressFlow(presenter: StoryViewerPresenter) {
            // collectLatest cancels the previous PlaybackPositionUpdater call when a newer
            // progress value arrives.
            presenter.playerViewModel
                .progressFlow
                .collectLatest(PlaybackPositionUpdater(presenter)::update)
        }
