/*
 * Implements the game tracking repository by joining two sources: the game observed from
 * eventDataSource supplies ids, and each request chains through flatMapConcatOnSuccess into a
 * gameDataSource flow keyed by those ids. The matchup is built from the game plus its two teams,
 * and the team summary layers the score on top of that matchup. Every method returns a Flow of
 * LoadResult.
 */
package com.belvolio.tracking.repository3

import com.belvolio.tracking.appsync.flatMapConcatOnSuccess
import com.belvolio.tracking.extensions.LoadResult
import com.belvolio.tracking.models.GameMarker
import com.belvolio.tracking.models.GamePlayerTracking
import com.belvolio.tracking.models.GameScore
import com.belvolio.tracking.models.HeatMap
import com.belvolio.tracking.models.MatchStatus
import com.belvolio.tracking.models.Matchup
import com.belvolio.tracking.repository.GameTrackingRepository
import com.belvolio.tracking.repository2.GameRepository
import com.belvolio.tracking.repository2.GameRepository2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

class MatchupRepository(
        private val gameDataSource: GameRepository2,
        private val eventDataSource: GameRepository) : GameTrackingRepository {

    override fun getPlayerTrackingMap(): Flow<LoadResult<Map<Int, HeatMap>>> = gameDataSource.fetchHeatMap("1")

    override fun getMatchup(mock: Boolean): Flow<LoadResult<Matchup>> {

        return eventDataSource.observeGame(mock).flatMapConcatOnSuccess { hockeyGame ->

            gameDataSource.fetchTeams(hockeyGame.homeTeamId, hockeyGame.visitorTeamId).map { result ->

                if (result is LoadResult.Success) {
                    // Destructured as home then visitor, the same order the ids were passed to
                    // fetchTeams.
                    val (homeTeam, visitorTeam) = result.value

                    val date: String
                    val time: String

                    // Date and time are filled only when the game is not available; an available
                    // game gets empty strings for both.
                    if (!hockeyGame.isAvailable) {
                        val gameDate = Date(hockeyGame.timestamp)

                        // Date(long) reads timestamp as epoch milliseconds, and Locale.US keeps
                        // names in English, giving text like "Saturday, March 09" and "07:30 PM".
                        date = SimpleDateFormat("EEEE, MMMM dd", Locale.US).format(gameDate)
                        time = SimpleDateFormat("hh:mm aa", Locale.US).format(gameDate)

                    } else {
                        date = ""
                        time = ""
                    }

                    LoadResult.Success(Matchup(date, time, homeTeam, visitorTeam,
                            hockeyGame.isAvailable, hockeyGame.homeDirectionOfPlay))

                } else {
                    // Non-success team results are rewrapped through LoadResult.toFailure so the
                    // flow keeps its Matchup type.
                    LoadResult.toFailure(result)
                }
            }
        }
    }

    override fun getGamePlayerTrackings(): Flow<LoadResult<Map<String, GamePlayerTracking>>> {

        // Each call starts its own observeGame subscription, and the tracking flow is keyed by
        // that game's eventId.
        return eventDataSource.observeGame().flatMapConcatOnSuccess { game ->
            gameDataSource.observePlayerTracking(game.eventId)
        }
    }

    override fun getTeamSummary(mock: Boolean): Flow<LoadResult<MatchStatus>> {
        return getMatchup(true).flatMapConcatOnSuccess { matchup ->
            if (matchup.isAvailable) {
                // onStart emits the matchup with a null score first, so the summary appears before
                // any score arrives; each score then yields a fresh MatchStatus.
                getGameScore().flatMapConcatOnSuccess { gameScore ->
                    flowOf(LoadResult.Success(MatchStatus(matchup, gameScore)))
                }.onStart {
                    emit(LoadResult.Success(MatchStatus(matchup, null)))
                }
            } else {
                // An unavailable game yields one status with no score and never subscribes to the
                // score flow.
                flowOf(LoadResult.Success(MatchStatus(matchup, null)))
            }
        }
    }

    override fun getGameMarkers(): Flow<LoadResult<Collection<GameMarker>>> {
        return eventDataSource.observeGame().flatMapConcatOnSuccess { game ->
            gameDataSource.observeEventMarkers(game.eventId)
        }
    }

    override fun getGameScore(): Flow<LoadResult<GameScore>> {
        return eventDataSource.observeGame().flatMapConcatOnSuccess { game ->
            gameDataSource.observeGameScore(game.eventId)
        }
    }
}
