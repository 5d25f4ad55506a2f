/*
 * Builds game-tracking views by joining three data sources: the observed game, its entities and
 * teams, and per-player data. getPlayers builds a player map keyed by entityId, and rankLeaders
 * and mergePlayerTrackings join incoming flows against it. activePlayerState, set through
 * selectPlayer, is the source for the heat-map and summary flows. Every result stays wrapped in
 * LoadResult: non-success states are merged by LoadResult.combiner, and a join that matches
 * nothing is reported as loading rather than as an empty success.
 */
package com.belvolio.tracking.repository3

import com.belvolio.tracking.appsync.combineOnSuccess
import com.belvolio.tracking.appsync.flatMapConcatOnSuccess
import com.belvolio.tracking.extensions.LoadResult
import com.belvolio.tracking.models.EntityIdHolder
import com.belvolio.tracking.models.EntityItem
import com.belvolio.tracking.models.GameLeader
import com.belvolio.tracking.models.GamePlayerTracking
import com.belvolio.tracking.models.HeatMap
import com.belvolio.tracking.models.Player
import com.belvolio.tracking.models.PlayerGameSummary
import com.belvolio.tracking.models.PlayerRelation
import com.belvolio.tracking.repository.PlayerTrackingRepository
import com.belvolio.tracking.repository2.GameRepository as EventRepository
import com.belvolio.tracking.repository2.GameRepository2
import com.belvolio.tracking.repository2.GameRepository3
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

class GameRepository(
    private val playerDataSource: GameRepository3,
    private val gameDataSource: GameRepository2,
    private val eventDataSource: EventRepository
) : PlayerTrackingRepository {

    /**
     * Starts as loading until selectPlayer supplies an id; getPlayerTrackings and
     * getPlayerGameSummary both read it.
     */
    val activePlayerState: MutableStateFlow<LoadResult<String>> = MutableStateFlow(LoadResult.Loading.loading)

    override fun getPlayerTrackings(): Flow<LoadResult<Map<Int, HeatMap>>> {
        return activePlayerState.flatMapConcatOnSuccess { gameDataSource.fetchHeatMap(it) }
    }

    override fun rankLeaders(
        onlyEntityIdFlow: Flow<LoadResult<Iterable<GameLeader>>>
    ): Flow<LoadResult<List<PlayerRelation<GameLeader>>>> {
        // getPlayers builds a new flow chain on each call, so every returned flow observes the
        // game on its own.
        val flow = getPlayers()
        // combine recomputes with the latest value of each side whenever either emits, and emits
        // nothing until both have emitted once.
        return onlyEntityIdFlow.combine(flow) { stateA, stateB ->
            if (stateA is LoadResult.Success && stateB is LoadResult.Success){
                val rankingLeader = stateA.value
                val players = stateB.value
                // Leaders without a matching player are dropped. If none match, for example when a
                // leaderboard arrives before the roster, the result is Loading instead of an empty
                // list.
                pairLeaders(rankingLeader, players).takeIf { it.isNotEmpty() }?.run { LoadResult.Success(this) } ?: LoadResult.Loading.loading
            } else {
                // If either side is not a success, the shared combiner decides the merged state.
                LoadResult.combiner.combine(stateA , stateB )
            }
        }
    }

    override fun selectPlayer(activePlayer: String?) {
        // A null id puts the state back to loading.
        activePlayerState.value = activePlayer?.let { LoadResult.Success(it) } ?: LoadResult.Loading
    }

    override fun getPlayers(): Flow<LoadResult<Map<String, Player>>> {
        return eventDataSource.observeGame().flatMapConcatOnSuccess { game ->
            playerDataSource.getEntities(game.eventId).combineOnSuccess(
                flow = gameDataSource.fetchTeams(game.homeTeamId, game.visitorTeamId),
                transform = { entityMap, teams ->
                    LoadResult.Success(entityMap.mapKeys { it.value.entityId }.mapValues {
                        // isHomeTeam decides which team's data is attached to the player.
                        val teamParticipant = if (it.value.isHomeTeam) teams.homeTeam else teams.visitorTeam
                        Player(it.value, teamParticipant)
                    })
                }
            )
        }
    }

    override fun mergePlayerTrackings(
        onlyEntityIdFlow: Flow<LoadResult<Map<String, GamePlayerTracking>>>
    ): Flow<LoadResult<Map<String, EntityItem<GamePlayerTracking>>>> {

        val flow = getPlayers()

        return onlyEntityIdFlow.combine(flow) { stateA, stateB ->
            if (stateA is LoadResult.Success && stateB is LoadResult.Success){
                // This uses the same rule as rankLeaders: an empty pairing becomes Loading.
                pairTrackings(stateA.value, stateB.value).takeIf { it.isNotEmpty() }?.run { LoadResult.Success(this) } ?: LoadResult.Loading.loading
            } else {
                LoadResult.combiner.combine(stateA , stateB )
            }
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun getPlayerGameSummary(): Flow<LoadResult<PlayerGameSummary>> {
        // flatMapLatest cancels the summary lookup for the previous selection, so the summary
        // follows the newest player id.
        return activePlayerState.flatMapLatest { state ->
            flowOf(state).flatMapConcatOnSuccess { playerId -> playerDataSource.getPlayerSummary(playerId) }
        }
    }

    override fun getGameLeaders(): Flow<LoadResult<Map<String, GameLeader>>> {
        // Leaderboards are fetched for the eventId of each game emission.
        return eventDataSource.observeGame().flatMapConcatOnSuccess { playerDataSource.getLeaderboards(it.eventId) }
    }

    private fun pairLeaders(
        rankingLeader: Iterable<GameLeader>,
        players: Map<String, Player>
    ): List<PlayerRelation<GameLeader>> {
        // The output keeps the order of rankingLeader.
        return rankingLeader.mapNotNull {
            val player = players[it.entityId]
            if (player != null) PlayerRelation(it, player) else null
        }
    }

    private fun pairTrackings(
        availableTrackings: Map<String, GamePlayerTracking>,
        availablePlayers: Map<String, Player>
    ): Map<String, EntityItem<GamePlayerTracking>> {
        return availableTrackings.mapNotNull {
            // The lookup uses the tracking's entityId, not its map key, while the result keeps the
            // original key.
            val player = availablePlayers[it.value.entityId]
            when{
                player != null -> it.key to EntityItem(it.value, player)
                // Entity "1" is kept even without a matching player
                it.value.entityId == "1" -> it.key to EntityItem(it.value, EntityIdHolder(it.value.entityId))
                else -> null
            }

        }.toMap()
    }
}
