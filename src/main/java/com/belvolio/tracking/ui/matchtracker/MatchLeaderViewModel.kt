/*
 * Turns the repository's per-player game-leader stats into six display rows and publishes them
 * through matchLeaders. loadLeaders runs once from init and can be called again. It reshapes the
 * repository's gameLeaders flow and hands it to rankLeaders. It then builds rows with
 * groupLeadersByStat and buildLeaderItems on the Default dispatcher and posts each distinct result
 * to LiveData. Non-success LoadResult values go to LoadResult.combine rather than being built into
 * rows. The job held in leadersJob is cancelled whenever a newer collector replaces it.
 */
package com.belvolio.tracking.ui.matchtracker

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.belvolio.tracking.R
import com.belvolio.tracking.extensions.LoadResult
import com.belvolio.tracking.extensions.formatNumber
import com.belvolio.tracking.extensions.formatPossession
import com.belvolio.tracking.models.GameLeader
import com.belvolio.tracking.models.MatchLeaderItem
import com.belvolio.tracking.models.PlayerRelation
import com.belvolio.tracking.repository.PlayerTrackingRepository
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Resolves row labels and units from string resources through the Application context, so the
 * displayed text follows the app's resources at build time.
 */
class MatchLeaderViewModel(
    context: Application,
    val playerRepository: PlayerTrackingRepository
) : AndroidViewModel(context) {

    // Picks, for each stat label, the player with the highest strictly positive value.
    private fun groupLeadersByStat(players: List<PlayerRelation<GameLeader>>): Map<Int, PlayerRelation<GameLeader>> {
        // String resource ids serve as map keys here, and buildLeaderItems looks them up with the
        // same ids.
        val statsMap = mutableMapOf<Int, PlayerRelation<GameLeader>>()
        players.forEach { playerLeader ->
            val gameLeaderStats = playerLeader.item
            // Each stat compares against the current leader's value, or zero when there is none,
            // so a player must be strictly above zero to lead. Because the test is strict, ties
            // keep the earlier player: with A at 30.5 and B at 30.5 km/h, A stays. If every player
            // has 0.0, the stat gets no entry.
            if (gameLeaderStats.maxSpeed > (statsMap[R.string.label_fastest_skater]?.item?.maxSpeed
                    ?: 0.0)
            ) statsMap[R.string.label_fastest_skater] = playerLeader
            if (gameLeaderStats.hardestShot > (statsMap[R.string.label_hardest_shot]?.item?.hardestShot
                    ?: 0.0)
            ) statsMap[R.string.label_hardest_shot] = playerLeader
            if (gameLeaderStats.possessionTime > (statsMap[R.string.label_possesion_time]?.item?.possessionTime
                    ?: 0)
            ) statsMap[R.string.label_possesion_time] = playerLeader
            if (gameLeaderStats.totalDistance > (statsMap[R.string.label_distance_travelled]?.item?.totalDistance
                    ?: 0.0)
            ) statsMap[R.string.label_distance_travelled] = playerLeader
            if (gameLeaderStats.totalPass > (statsMap[R.string.label_completed_passes]?.item?.totalPass
                    ?: 0)
            ) statsMap[R.string.label_completed_passes] = playerLeader
            if (gameLeaderStats.totalShot > (statsMap[R.string.label_total_shots]?.item?.totalShot
                    ?: 0)
            ) statsMap[R.string.label_total_shots] = playerLeader
        }
        return statsMap
    }

    /**
     * Adds exactly one row per call, with player and value when a leader exists, or a label-only
     * row otherwise. When the leader is null, statValue is discarded.
     */
    private fun MutableList<MatchLeaderItem>.addLeaderItem(
        playerLeader: PlayerRelation<GameLeader>?,
        statName: String, statValue: String,
    ) {
        playerLeader?.let {
            add(
                MatchLeaderItem(
                    statName,
                    playerLeader.player,
                    statValue
                )
            )
        } ?: add(
            MatchLeaderItem(
                statName
            )
        )
    }


    /**
     * Row order is fixed by the sequence of blocks below, not by map order: fastest skater,
     * distance, total shots, hardest shot, possession time and completed passes. An empty player
     * list still yields six label-only rows.
     */
    private fun buildLeaderItems(players: List<PlayerRelation<GameLeader>>): List<MatchLeaderItem> {
        val leaderMap = groupLeadersByStat(players)
        val leaderList = mutableListOf<MatchLeaderItem>()

        //Fastest Skater (Km/h)
        leaderMap[R.string.label_fastest_skater].let { playerLeader ->
            val maxSpeed = playerLeader?.item?.run { this.maxSpeed.formatNumber() }.orEmpty()
            // With no leader, the value string would be just a space and the unit. addLeaderItem
            // drops it in that case, so the unit never shows on an empty row.
            leaderList.addLeaderItem(
                playerLeader = playerLeader,
                statName = context.getString(R.string.label_fastest_skater),
                statValue = "$maxSpeed ${context.getString(R.string.label_km_per_hour).uppercase(Locale.getDefault())}",
            )
        }
        //Distance(km)
        leaderMap[R.string.label_distance_travelled].let { playerLeader ->
            val totalDistance = playerLeader?.item?.run { this.totalDistance.formatNumber() }.orEmpty()
            leaderList.addLeaderItem(
                playerLeader = playerLeader,
                statName = context.getString(R.string.label_distance_travelled),
                statValue = "$totalDistance ${context.getString(R.string.label_km).uppercase(Locale.getDefault())}",
            )
        }
        //Total Shots
        leaderMap[R.string.label_total_shots].let { playerLeader ->
            leaderList.addLeaderItem(
                playerLeader = playerLeader,
                statName = context.getString(R.string.label_total_shots),
                statValue = playerLeader?.item?.totalShot?.toString().orEmpty(),
            )
        }

        //Hardest Shot(Km/h)
        leaderMap[R.string.label_hardest_shot].let { playerLeader ->
            val hardestShot = playerLeader?.item?.run { this.hardestShot.formatNumber() }.orEmpty()
            leaderList.addLeaderItem(
                playerLeader = playerLeader,
                statName = context.getString(R.string.label_hardest_shot),
                statValue = "$hardestShot ${context.getString(R.string.label_km_per_hour).uppercase(Locale.getDefault())}",
            )
        }
        //Possession Time
        leaderMap[R.string.label_possesion_time].let { playerLeader ->
            val possessionTime = playerLeader?.item?.run { this.possessionTime.formatPossession() }.orEmpty()
            leaderList.addLeaderItem(
                playerLeader = playerLeader,
                statName = context.getString(R.string.label_possesion_time),
                statValue = possessionTime,
            )

        }
        //Completed Passes
        leaderMap[R.string.label_completed_passes].let { playerLeader ->
            val totalPass = playerLeader?.item?.run { this.totalPass.toString() }.orEmpty()
            leaderList.addLeaderItem(
                playerLeader = playerLeader,
                statName = context.getString(R.string.label_completed_passes),
                statValue = totalPass,
            )

        }

        return leaderList
    }

    /**
     * A getter rather than a stored field, so it is safe to read from the Default-dispatcher code
     * that builds rows.
     */
    val context: Context get() = getApplication<Application>()
    private val mutableLeaders = MutableLiveData<LoadResult<List<MatchLeaderItem>>>()
    val matchLeaders: LiveData<LoadResult<List<MatchLeaderItem>>>
        get() = mutableLeaders

    /**
     * Holds the most recent collector so that the next loadLeaders call can cancel it.
     */
    private var leadersJob: Job? = null

    /**
     * This block sits after mutableLeaders and leadersJob, so both are initialized before the
     * first load. If it were placed above them, leadersJob's null initializer would run later and
     * wipe out the job reference.
     */
    init {
        loadLeaders()
    }

    /**
     * Calling this again starts a new collector and cancels the earlier one.
     */
    fun loadLeaders(): Job =
        viewModelScope.launch {
            playerRepository.rankLeaders(
                playerRepository
                    .gameLeaders
                    .map {
                        when (it) {
                            is LoadResult.Success -> {
                                val list = it.value.values
                                // A Success whose value's values is null is reported as Loading,
                                // so rankLeaders only receives Success for a present list.
                                list?.let { LoadResult.Success(it) } ?: LoadResult.Loading
                            }
                            else -> LoadResult.combine(it)
                        }
                    }
            )
                .map {
                    when (it) {
                        is LoadResult.Success -> {
                            // Runs on Dispatchers.Default because of the flowOn below, which moves
                            // all the upstream mapping off the collector's thread.
                            val leaderList = buildLeaderItems(it.value)
                            leaderList?.let { LoadResult.Success(it) } ?: LoadResult.Loading
                        }
                        else -> LoadResult.combine(it)
                    }

                }
                .distinctUntilChanged()
                .flowOn(Dispatchers.Default)
                .collectLatest {
                    // flowOn affects only upstream operators, so this collection runs on
                    // viewModelScope's main dispatcher and can set value directly. collectLatest
                    // drops any unfinished handling when a newer result arrives.
                    mutableLeaders.value = it
                }

        }.also { leadersJob?.cancel(); leadersJob = it }
}
