/*
 * Builds the list of play markers for one player by joining the game's marker stream with the
 * matchup, then applying the user's play filter, and publishes the outcome as LiveData.
 * loadPlayerMarkers drives everything by launching a collection in viewModelScope. filterState can
 * be changed at any time to re-filter without reloading, and only the latest call's collection
 * stays active.
 */
package com.belvolio.tracking.ui.playertracker

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belvolio.tracking.extensions.LoadResult
import com.belvolio.tracking.models.GameMarker
import com.belvolio.tracking.models.MatchPlaysFilter
import com.belvolio.tracking.models.Matchup
import com.belvolio.tracking.models.Player
import com.belvolio.tracking.repository.GameTrackingRepository
import com.belvolio.tracking.repository.PlayerTrackingRepository
import com.belvolio.tracking.ui.markers.Marker
import kotlin.comparisons.compareValues
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

@Suppress("EXPERIMENTAL_API_USAGE")
class PlayerTrackerViewModel3
constructor(
    private val gameRepository: GameTrackingRepository,
    private val playerRepository: PlayerTrackingRepository
) : ViewModel() {

    // Writing a new value re-runs the final combine step, so the list re-filters against markers
    // already built.
    val filterState = MutableStateFlow<MatchPlaysFilter>(MatchPlaysFilter.ALL_PLAYS)

    // Backing holder; outside code sees only the read-only markersResult.
    private val mutableMarkersResult = MutableLiveData<LoadResult<List<Marker>>>()

    val markersResult: LiveData<LoadResult<List<Marker>>>
        get() = mutableMarkersResult

    // Job of the running collection, replaced on each loadPlayerMarkers call.
    private var markersJob: Job? = null

    // Each call starts a new collection and cancels the earlier one.
    fun loadPlayerMarkers(player: Player) = viewModelScope.launch {
        // The first combine yields Success only when both the marker list and the matchup have
        // loaded; otherwise LoadResult.combiner merges the two non-success states.
        gameRepository.gameMarkers
            .combine(gameRepository.getMatchup(true)) { originalResult1, originalResult2 ->
                if (originalResult1 is LoadResult.Success && originalResult2 is LoadResult.Success) {
                    val markers = originalResult1.value
                    val matchup = originalResult2.value
                    val playerMarkers = markers.filter { marker ->
                        marker.isAssociatedWithPlayer(player.entityId)
                    }
                    // A null from buildMarkers would be reported as loading rather than as an
                    // empty success.
                    buildMarkers(playerMarkers, player, matchup)?.let { LoadResult.Success(it) }
                        ?: LoadResult.Loading.loading
                } else {
                    LoadResult.combiner.combine(originalResult1, originalResult2)
                }
            }.combine(
                flow = filterState
            ) { playerMarkersDataResult, currFilter ->
                if (playerMarkersDataResult is LoadResult.Success) {
                    // Non-success results pass through untouched. For example, if currFilter's
                    // filterName were "goal", a marker with minorType "goal" stays and one with
                    // "save" is dropped, while ALL_PLAYS keeps both.
                    LoadResult.Success(playerMarkersDataResult.value.filter { marker ->
                        currFilter == MatchPlaysFilter.ALL_PLAYS || marker.marker.minorType == currFilter.filterName
                    })
                } else {
                    playerMarkersDataResult
                }
            }.collectLatest {
                // collectLatest abandons an unfinished block when a newer value arrives;
                // viewModelScope runs on the main dispatcher, so assigning value directly is
                // allowed.
                mutableMarkersResult.value = it
            }
    }.also { markersJob?.cancel(); markersJob = it }

    // Sorts newest first, then has Marker.factory turn each GameMarker into a Marker using a
    // one-entry player map and the team logos for that marker's period; entries the factory
    // returns null for are skipped.
    private fun buildMarkers(list: List<GameMarker>, player: Player, matchup: Matchup): List<Marker>? {
        return list
            .sortedWith(MarkerUtcComparator())
            .mapNotNull { marker ->
                Marker.factory.create(
                    marker,
                    mapOf(player.entityId to player),
                    matchup.getLeftTeamLogoUrl(marker.period),
                    matchup.getRightTeamLogoUrl(marker.period)
                )
            }
    }

    private class MarkerUtcComparator : Comparator<GameMarker> {
        /**
         * The arguments are swapped to give descending order: markerUtc values 100, 300, 200 sort
         * to 300, 200, 100. Because compareValues ranks null lowest, null times end up last.
         */
        override fun compare(o1: GameMarker, o2: GameMarker) =
            compareValues(o2.markerUtc, o1.markerUtc)
    }
}

/**
 * Lets the same class also be referred to as PlayerPlaysViewModel.
 */
typealias PlayerPlaysViewModel = PlayerTrackerViewModel3
