package com.belvolio.tracking.ui.playertracker

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.belvolio.tracking.R
import com.belvolio.tracking.appsync.flatMapConcatOnSuccess
import com.belvolio.tracking.appsync.wrapInResult
import com.belvolio.tracking.models.GameScore
import com.belvolio.tracking.models.HeatMap
import com.belvolio.tracking.models.ItemStats.KeyItemStats
import com.belvolio.tracking.models.Player
import com.belvolio.tracking.repository.GameTrackingRepository
import com.belvolio.tracking.repository.PlayerTrackingRepository
import com.belvolio.tracking.extensions.LoadResult as Result
import com.belvolio.tracking.extensions.SingleLiveEvent
import com.belvolio.tracking.extensions.TimeFormatter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * ViewModel for the player tracker screen. It provides the heat map and the game summary of a [Player].
 */
class PlayerTrackerViewModel(
    private val playerRepository: PlayerTrackingRepository,
    private val gameRepository: GameTrackingRepository
) : ViewModel() {

    data class HeatMapData(
        val heatMap: HeatMap?,
        val leftTeamLogoUrl: String,
        val rightTeamLogoUrl: String
    )

    // The selected period - changing this updates the heat map for the corresponding period.
    val periodState: MutableStateFlow<Int> = MutableStateFlow(1)

    // The current game period from the game score.
    val period: LiveData<Int> = gameRepository.getGameScore()
        .mapNotNull { (it as? Result.Success<GameScore>)?.value?.period }
        .asLiveData()

    /**
     * Heat Map data of the selected [periodState] provided by the view model, with the logos of both teams.
     */
    val heatMap: LiveData<Result<HeatMapData>> = gameRepository.getMatchup(true)
        .flatMapConcatOnSuccess { matchup ->
            val heatMapDataFlow = Result.combine(
                playerRepository.getPlayerTrackings(),
                periodState.wrapInResult()
            ) { trackingMap, period ->
                HeatMapData(trackingMap[period], matchup.getLeftTeamLogoUrl(period), matchup.getRightTeamLogoUrl(period))
            }
            heatMapDataFlow
        }
        .asLiveData()

    private val gameSummaryState: SingleLiveEvent<List<KeyItemStats>> = SingleLiveEvent()

    /**
     * Summary game data provided by the view model.
     */
    val gameSummary: LiveData<List<KeyItemStats>> = gameSummaryState

    /**
     * Loads the player game summary into [gameSummary].
     */
    fun loadPlayerSummary(player: Player) {
        // Collecting runs in viewModelScope, so it stops when the view model is cleared; each call
        // starts one more collector.
        viewModelScope.launch {
            playerRepository.getPlayerGameSummary()
                .collect { gameSummary ->
                    when (gameSummary) {
                        is Result.Success -> {
                            // Each success replaces the whole list with two rows of attack and
                            // defence zone time; these rows have no unit, so the adapter hides the
                            // unit text.
                            gameSummaryState.value = listOf(
                                KeyItemStats(
                                    itemNameResId = R.string.player_attack_time,
                                    itemValue = TimeFormatter.format(gameSummary.value.zoneOffenseTime),
                                    itemUnitResId = null
                                ),
                                KeyItemStats(
                                    itemNameResId = R.string.player_defence_time,
                                    itemValue = TimeFormatter.format(gameSummary.value.zoneDefenseTime),
                                    itemUnitResId = null
                                )
                            )
                        }
                        else -> {
                            // Results that are not Success are only logged, so the list already
                            // shown stays as it was.
                            Timber.w("Unable to process game summary result: %s", gameSummary)
                        }
                    }
                }
        }
    }
}
