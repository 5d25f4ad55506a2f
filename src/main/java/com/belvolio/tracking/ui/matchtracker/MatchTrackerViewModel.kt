/*
 * Turns repository flows into LiveData for the match tracker screen: the team summary, the merged
 * player trackings, and a mutable loading flag that starts false.
 */
package com.belvolio.tracking.ui.matchtracker

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.belvolio.tracking.repository.GameTrackingRepository
import com.belvolio.tracking.repository.PlayerTrackingRepository
import com.belvolio.tracking.repository.TrackingTag
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.sample

class MatchTrackerViewModel(
    private val gameRepository: GameTrackingRepository,
    playerRepository: PlayerTrackingRepository,
    private val eventRepository: TrackingTag
) : ViewModel() {

    // A new LiveData is built on every access.
    val events
        get() = gameRepository
            .getTeamSummary(true)
            .asLiveData()

    /**
     * This is built once, when the ViewModel is created. sample(500) passes on only the latest
     * merged value in each 500 ms window and drops the ones in between.
     */
    val players = playerRepository
        .mergePlayerTrackings(gameRepository.getGamePlayerTrackings())
        .sample(500)
        .asLiveData()

    val loadingState = MutableStateFlow(false)
}
