package com.belvolio.tracking.ui.matchup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belvolio.tracking.extensions.LoadResult
import com.belvolio.tracking.models.MatchStatus
import com.belvolio.tracking.repository.GameTrackingRepository
import com.belvolio.tracking.repository.PlayerTrackingRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

internal class MatchupViewModel(
    private val gameRepository: GameTrackingRepository,
    private val playerRepository: PlayerTrackingRepository
) : ViewModel() {

    private val _state: MutableLiveData<LoadResult<MatchStatus>> = MutableLiveData()
    val state: LiveData<LoadResult<MatchStatus>> = _state

    private var matchupJob: Job? = null

    init {
        loadMatchup()
    }

    /**
     * Each call launches a new collection in viewModelScope and cancels the previous one. combine
     * waits until both flows have emitted once, then emits again whenever either one changes.
     */
    fun loadMatchup() = viewModelScope.launch {
        gameRepository.getTeamSummary(false).combine(
            playerRepository.getPlayers()
        ) { teamSummary, players ->
            // A players failure is surfaced; otherwise the matchup result passes through
            if (players is LoadResult.Failure) players else teamSummary
        }.distinctUntilChanged()
            .collectLatest {
                // viewModelScope runs on the main dispatcher, so setting value directly is allowed
                // here. distinctUntilChanged drops repeated equal results.
                _state.value = it
            }
    }.also { matchupJob?.cancel(); matchupJob = it }
}
