/*
 * Builds the list of play markers for a match and lets the UI filter it by play type. refresh
 * collects game markers, players and the matchup together, turns each successful triple into
 * markers sorted newest first, and stores them in markersState. markers joins that state with
 * filterState, so changing the filter only refilters the stored list without rebuilding it. Only
 * one refresh collection runs at a time.
 */
package com.belvolio.tracking.ui.matchtracker

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.belvolio.tracking.extensions.LoadResult
import com.belvolio.tracking.extensions.state.ObservableState
import com.belvolio.tracking.models.GameMarker
import com.belvolio.tracking.models.MatchPlaysFilter
import com.belvolio.tracking.models.Matchup
import com.belvolio.tracking.models.Player
import com.belvolio.tracking.repository.GameTrackingRepository
import com.belvolio.tracking.repository.PlayerTrackingRepository
import com.belvolio.tracking.ui.markers.Marker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MatchTrackerViewModel2(
    private val gameRepository: GameTrackingRepository,
    private val playerRepository: PlayerTrackingRepository
) : ViewModel() {



    /**
     * Both states start as a successful empty list and the all-plays filter, so markers emits an
     * unfiltered empty list before any refresh.
     */
    private val markersState = ObservableState<LoadResult<List<Marker>>>(LoadResult.Success(listOf<Marker>()))
    val filterState = ObservableState<LoadResult<MatchPlaysFilter>>(LoadResult.Success(MatchPlaysFilter.ALL_PLAYS))
    val markers: LiveData<LoadResult<List<Marker>>> = markersState.flow.combine(filterState.flow) { markerResult, filterState ->
        if (markerResult is LoadResult.Success && filterState is LoadResult.Success) {
            val markers = markerResult.value
            val filter = filterState.value
            // ALL_PLAYS keeps every marker; any other filter keeps only markers whose minorType
            // equals its filterName.
            val filtered = markers.filter { filter == MatchPlaysFilter.ALL_PLAYS || it.marker.minorType == filter.filterName }

            LoadResult.Success(filtered)
        }
        else LoadResult.combine(markerResult, filterState)
    }.distinctUntilChanged()
        .flowOn(Dispatchers.Default)
        .asLiveData()


    /**
     * Builds markers of all types, newest first. Filtering is handled elsewhere.
     * This is so that clients can switch between filters
     * without re-building the entire list.
     */
    private fun buildMarkers(
        markers: Collection<GameMarker>,
        players: Map<String, Player>,
        matchup: Matchup
    ): List<Marker> {
        // Negating markerUtc gives newest-first order: times 100 and 200 become keys -100 and
        // -200, so 200 comes first. Markers the factory can't build are dropped.
        return markers
            .sortedBy { -it.markerUtc }
            .mapNotNull { marker ->
                Marker.factory.create(
                    marker,
                    players,
                    matchup.getLeftTeamLogoUrl(marker.period),
                    matchup.getRightTeamLogoUrl(marker.period)
                )
            }
    }


    private var refreshJob: Job? = null

    /**
     * The new collection is launched before the previous job is cancelled, and its job is stored
     * so the next call can cancel it.
     */
    fun refresh() {
        viewModelScope.launch {
            withContext(Dispatchers.Default) {
                combine(
                    gameRepository.getGameMarkers(), playerRepository.getPlayers(), gameRepository.getMatchup(true)
                ) { markerResult, playerResult, matchupResult ->
                    if (markerResult is LoadResult.Success && playerResult is LoadResult.Success && matchupResult is LoadResult.Success)
                        buildMarkers(markerResult.value, playerResult.value, matchupResult.value)?.let { LoadResult.Success(it) }
                            ?: LoadResult.Empty
                    else LoadResult.combine(markerResult, playerResult)
                }.collect(markersState::set)
            }
        }.also { refreshJob?.cancel(); refreshJob = it }
    }

}

typealias MatchPlaysViewModel = MatchTrackerViewModel2
