/*
 * Exposes a player's key stats as a LiveData of LoadResult lists built from two repository flows.
 * loadData runs at construction and on each later call. It posts Loading, then emits a placeholder
 * list, then combines the player summary with the game leaders. buildStats turns each pair into
 * eight KeyItemStats rows, and each distinct result is pushed to the LiveData on the view model's
 * scope. selectPlayer only forwards the choice to the repository, and each loadData call replaces
 * the job of the previous one.
 */
package com.belvolio.tracking.ui.playertracker

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belvolio.tracking.R
import com.belvolio.tracking.extensions.LoadResult
import com.belvolio.tracking.extensions.TimeFormatter
import com.belvolio.tracking.extensions.formatNumber
import com.belvolio.tracking.models.GameLeader
import com.belvolio.tracking.models.ItemStats
import com.belvolio.tracking.models.PlayerGameSummary
import com.belvolio.tracking.repository.PlayerTrackingRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class PlayerTrackerViewModel2(
    private val repository: PlayerTrackingRepository
) : ViewModel() {

    /**
     * Only this class writes the value; observers see it through the read-only resultLiveData.
     */
    private val _resultLiveData = MutableLiveData<LoadResult<List<ItemStats>>>()
    val resultLiveData: LiveData<LoadResult<List<ItemStats>>>
        get() = _resultLiveData

    /**
     * Must be declared above the init block: properties and init blocks run in order, so an
     * initializer placed after init would reset to null the job that loadData just stored.
     */
    private var loadJob: Job? = null

    init {
        loadData()
    }

    /**
     * Placeholder rows with "-" values, in the same order and with the same labels and units as
     * buildStats, so the screen keeps its layout before real data arrives.
     */
    private fun defaultStats(): List<ItemStats.KeyItemStats> = listOf(
        ItemStats.KeyItemStats(
            itemNameResId = R.string.label_current_speed,
            itemValue = "-",
            itemUnitResId = R.string.label_km_per_hour
        ),
        ItemStats.KeyItemStats(
            itemNameResId = R.string.label_top_speed,
            itemValue = "-",
            itemUnitResId = R.string.label_km_per_hour
        ),
        ItemStats.KeyItemStats(
            itemNameResId = R.string.label_average_speed,
            itemValue = "-",
            itemUnitResId = R.string.label_km_per_hour
        ),
        ItemStats.KeyItemStats(
            itemNameResId = R.string.label_distance_travelled,
            itemValue = "-",
            itemUnitResId = R.string.label_km
        ),
        ItemStats.KeyItemStats(
            itemNameResId = R.string.label_hardest_shot,
            itemValue = "-",
            itemUnitResId = R.string.label_km
        ),
        ItemStats.KeyItemStats(
            itemNameResId = R.string.label_possesion_time,
            itemValue = "-",
            itemUnitResId = R.string.label_seconds
        ),
        ItemStats.KeyItemStats(
            itemNameResId = R.string.label_completed_passes,
            itemValue = "-",
            itemUnitResId = null
        ),
        ItemStats.KeyItemStats(
            itemNameResId = R.string.label_total_shots,
            itemValue = "-",
            itemUnitResId = null
        )
    )

    /**
     * Speed, distance and possession come from the summary. Hardest shot, passes and shots come
     * from the leader entry and fall back to "-" when the leader, or that field, is null.
     */
    private fun buildStats(
        summary: PlayerGameSummary,
        leader: GameLeader?
    ): List<ItemStats.KeyItemStats> {
        val currentSpeed = summary.speed.formatNumber()
        val topSpeed = summary.maxSpeed.formatNumber()
        val averageSpeed = summary.avgSpeed.formatNumber()
        val distance = summary.distanceTotal.formatNumber()
        val hardestShot = leader?.hardestShot?.formatNumber() ?: "-"
        val possession = TimeFormatter.format(summary.possessionTime)
        val completedPasses = leader?.totalPass?.toString() ?: "-"
        val totalShots = leader?.totalShot?.toString() ?: "-"
        return listOf(
            ItemStats.KeyItemStats(
                itemNameResId = R.string.label_current_speed,
                itemValue = currentSpeed,
                itemUnitResId = R.string.label_km_per_hour
            ),
            ItemStats.KeyItemStats(
                itemNameResId = R.string.label_top_speed,
                itemValue = topSpeed,
                itemUnitResId = R.string.label_km_per_hour
            ),
            ItemStats.KeyItemStats(
                itemNameResId = R.string.label_average_speed,
                itemValue = averageSpeed,
                itemUnitResId = R.string.label_km_per_hour
            ),
            ItemStats.KeyItemStats(
                itemNameResId = R.string.label_distance_travelled,
                itemValue = distance,
                itemUnitResId = R.string.label_km
            ),
            ItemStats.KeyItemStats(
                itemNameResId = R.string.label_hardest_shot,
                itemValue = hardestShot,
                itemUnitResId = R.string.label_km
            ),
            ItemStats.KeyItemStats(
                itemNameResId = R.string.label_possesion_time,
                itemValue = possession,
                itemUnitResId = R.string.label_seconds
            ),
            ItemStats.KeyItemStats(
                itemNameResId = R.string.label_completed_passes,
                itemValue = completedPasses,
                itemUnitResId = null
            ),
            ItemStats.KeyItemStats(
                itemNameResId = R.string.label_total_shots,
                itemValue = totalShots,
                itemUnitResId = null
            )
        )
    }

    /**
     * Only forwards the choice; no reload is started here.
     */
    fun selectPlayer(activePlayer: String) {
        repository.selectPlayer(activePlayer)
    }

    /**
     * combine waits until both repository flows have emitted once, then emits again whenever
     * either one emits. distinctUntilChanged drops a rebuilt list equal to the last one. flowOn
     * moves only the upstream work to the IO dispatcher, so onStart and the collector stay on the
     * scope's main-thread dispatcher, where setting LiveData.value is allowed.
     */
    fun loadData(): Job = viewModelScope.launch {
        _resultLiveData.value = LoadResult.Loading
        repository.getPlayerGameSummary().combine(repository.getGameLeaders()) { playerSummaryResponse, gameLeadersResponse ->
            LoadResult.combine(playerSummaryResponse, gameLeadersResponse) { summary, leaders ->
                val currentPlayer = summary.entityId
                // The leader entry is looked up by the summary's entityId; a null result leaves
                // the leader-based rows as "-".
                buildStats(summary, leaders[currentPlayer])
            }
        }
            .distinctUntilChanged()
            .flowOn(Dispatchers.IO)
            .onStart {
                // Emitted before any repository value, so the Loading state is replaced at once by
                // a Success of placeholder rows; it sits after distinctUntilChanged and is not
                // deduplicated.
                emit(LoadResult.Success(defaultStats()))
            }
            .collectLatest {
                // collectLatest cancels work on an older result when a newer one arrives; each
                // call to loadData starts a new collection and cancels any earlier one.
                _resultLiveData.value = it
            }
    }.also { loadJob?.cancel(); loadJob = it }
}
