/*
 * Builds the player list for the current matchup. It combines the roster, the position and team
 * filter flows and the matchup into one PlayerTrackingData value, which is published through
 * trackingData. The pipeline starts when the view model is created. loadTrackingData restarts it
 * by cancelling the stored job before launching a new one. Player taps are passed on separately as
 * a PlayerSelected value through state.
 */
package com.belvolio.tracking.ui.playerlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belvolio.tracking.extensions.LoadResult
import com.belvolio.tracking.extensions.SingleLiveEvent
import com.belvolio.tracking.models.Matchup
import com.belvolio.tracking.models.Player
import com.belvolio.tracking.models.PlayerFilter
import com.belvolio.tracking.repository.GameTrackingRepository
import com.belvolio.tracking.repository.PlayerTrackingRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class PlayerListViewModel(
    private val playerRepository: PlayerTrackingRepository,
    private val gameRepository: GameTrackingRepository,
) : ViewModel() {

    private val stateEvent = SingleLiveEvent<PlayerListState>()
    /**
     * A read-only view of stateEvent, so only this class can emit selection states.
     */
    val state: LiveData<PlayerListState>
        get() = stateEvent

    /**
     * A new value in either flow makes combine emit again, which recomputes the whole
     * PlayerTrackingData.
     */
    val positionFilter = MutableStateFlow(PlayerFilter.ALL_PLAYERS)
    val teamFilter = MutableStateFlow(TeamFilter.HOME)

    private var trackingJob: Job? = null

    private val _trackingData = MutableLiveData<PlayerTrackingData>()
    val trackingData: LiveData<PlayerTrackingData>
        get() = _trackingData

    init {
        loadTrackingData()
    }

    /**
     * Goalies are recognised by the position string "G" and are left out of every filtered list.
     */
    private fun isNotGoalie(player: Player) = player.metaInfo.position != "G"

    /**
     * ALL_PLAYERS lets everyone through; any other filter needs the player's position to equal its
     * filterName exactly.
     */
    private fun matchesFilter(
        player: Player,
        filter: PlayerFilter,
    ) = filter == PlayerFilter.ALL_PLAYERS || player.metaInfo.position == filter.filterName

    fun selectPlayer(player: Player) {
        stateEvent.value = PlayerListState.PlayerSelected(player)
    }

    /**
     * Each call cancels the previous collector and launches a new one in its place.
     */
    fun loadTrackingData(): Job {
        // Cancelling the earlier collector first keeps two pipelines from both writing
        // _trackingData.
        trackingJob?.cancel()
        return viewModelScope.launch {
            // Filtering runs on Dispatchers.Default through flowOn. collectLatest runs in
            // viewModelScope on the main thread, where the LiveData value is assigned.
            combine(
                playerRepository.getPlayers(),
                positionFilter,
                teamFilter,
                gameRepository.getMatchup(true),
            ) { featuredPlayersResult, positionFilter, teamFilter, matchup ->
                // Track Toronto when it plays in the matchup, otherwise the home team
                val trackedTeam =
                    when (matchup) {
                        is LoadResult.Success -> {
                            // With home "MTL" and visitor "TOR" this yields "TOR". With home "MTL"
                            // and visitor "BOS" it yields "MTL". A matchup that is not Success
                            // gives null.
                            if (matchup.value.homeTeam.code == "TOR" || matchup.value.visitorTeam.code == "TOR") {
                                "TOR"
                            } else {
                                matchup.value.homeTeam.code
                            }
                        }

                        else -> null
                    }
                // If the players or the matchup are not Success, the list is empty. The raw
                // results still travel in PlayerTrackingData.
                val filteredPlayers =
                    if (featuredPlayersResult is LoadResult.Success && trackedTeam != null) {
                        val players =
                            featuredPlayersResult.value.values.filter { player ->
                                isNotGoalie(player) &&
                                    player.team.code == trackedTeam &&
                                    matchesFilter(player, positionFilter)
                            }
                        players
                    } else {
                        emptyList()
                    }
                PlayerTrackingData(
                    filteredPlayers = filteredPlayers.toList(),
                    playerResult = featuredPlayersResult,
                    matchup = matchup,
                )
            }.flowOn(Dispatchers.Default).collectLatest { playerTrackingData ->
                _trackingData.value = playerTrackingData
            }
        }.also { trackingJob = it }
    }

    enum class TeamFilter { HOME, VISITOR }

    sealed class PlayerListState {
        class PlayerSelected(val player: Player) : PlayerListState()
    }

    /**
     * filteredPlayers is derived from the inputs; playerResult and matchup are the unfiltered
     * inputs as received.
     */
    data class PlayerTrackingData(
        val filteredPlayers: List<Player>,
        val playerResult: LoadResult<Map<String, Player>>,
        val matchup: LoadResult<Matchup>,
    )
}
