package com.belvolio.tracking.ui.matchtracker

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.belvolio.tracking.extensions.LoadResult
import com.belvolio.tracking.models.HeatMap
import com.belvolio.tracking.repository.GameTrackingRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.flow.transform

class HeatMapViewModel(
    private val gameRepository: GameTrackingRepository
) : ViewModel() {

    /**
     * Returns a LiveData of type [HeatMapData] that emits a [HeatMapData] for the [HeatMap] of the current period.
     *
     * The flows for the [LiveData] will be shutdown when all the observers on the LiveData lose their lifecycle.
     * */
    fun observeHeatMaps(): LiveData<LoadResult<HeatMapData>> = createHeatMapFlow().asLiveData()

    /**
     * Creates a flow of type [HeatMapData] from the first [LoadResult] of [GameTrackingRepository.getTeamSummary] that has a score,
     * followed by a [HeatMapData] for each [LoadResult] of [GameTrackingRepository.getPlayerTrackingMap].
     * Failed or loading results are passed through unchanged.
     * */
    private fun createHeatMapFlow(): Flow<LoadResult<HeatMapData>> =
        gameRepository.getTeamSummary(true).filter { it !is LoadResult.Success || it.value.gameScore != null }.transformWhile { emit(it); it !is LoadResult.Success }.transform { status ->
            when (status) {
                is LoadResult.Success -> {
                    val summary = status.value
                    // A missing game score falls back to period 0, and that same value keys the
                    // heat map lookup below.
                    val period = summary.gameScore?.period ?: 0
                    // Logos are emitted straight away with a null heat map, so the screen can show
                    // teams before tracking data arrives.
                    emit(
                        LoadResult.Success(
                            HeatMapData(
                                null,
                                summary.matchup.getLeftTeamLogoUrl(period),
                                summary.matchup.getRightTeamLogoUrl(period)
                            )
                        )
                    )
                    // Each team-summary result after the first success is dropped, so the
                    // period and logo URLs stay fixed even if the summary changes later.
                    emitAll(
                        gameRepository.getPlayerTrackingMap().map { result ->
                            if (result is LoadResult.Success) {
                                // The heat map is null when the tracking map has no entry for this
                                // period.
                                LoadResult.Success(
                                    HeatMapData(
                                        heatMap = result.value[period],
                                        leftTeamLogoUrl = summary.matchup.getLeftTeamLogoUrl(period),
                                        rightTeamLogoUrl = summary.matchup.getRightTeamLogoUrl(period)
                                    )
                                )
                            } else {
                                // Only the failed or loading state is carried over; the logos from
                                // the summary are not kept here.
                                LoadResult.fromNonSuccess(result)
                            }
                        }
                    )
                }
                else -> emit(LoadResult.fromNonSuccess(status))
            }
        } // Prevent any repeat maps from emitting when one updates.
            .distinctUntilChanged()

    /**
     * As a data class it compares by value, which is what lets distinctUntilChanged drop repeated
     * maps.
     */
    data class HeatMapData(
        val heatMap: HeatMap?,
        val leftTeamLogoUrl: String,
        val rightTeamLogoUrl: String
    )
}
