/*
 * Produces one hockey game as a flow of load results. observeGame first fetches the event list and
 * takes the event with the smallest timestamp. Only when that gives nothing does it fetch the game
 * list and take the first game starting on the current calendar day. Both queries get their query
 * object from the provider and pass the cached flag to the fetch.
 */
package com.belvolio.tracking.repository2

import com.belvolio.tracking.appsync.QueryHolder
import com.belvolio.tracking.appsync.QueryProvider
import com.belvolio.tracking.appsync.wrapInResult
import com.belvolio.tracking.appsync2.EventListFetcher
import com.belvolio.tracking.appsync2.ListQuery
import com.belvolio.tracking.converters.toHockeyGame
import com.belvolio.tracking.extensions.LoadResult
import com.belvolio.tracking.models.HockeyGame
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class GameRepository(
    private val queryFactory: QueryProvider
) {

    private fun queryTodayGame(
        cached: Boolean
    ): Flow<HockeyGame?> = queryFactory
        .flowFor(ListQuery::class)
        .flatMapConcat { it.executeFetching(QueryHolder.INSTANCE, cached) }
        .map { response ->
            // First read all the games
            val games = response.data()
                ?.listGames
                ?.items

            // Then find today's game
            val todaysGame = games
                ?.firstOrNull {
                    // Start times are in seconds, so 1,700,000,000 becomes 1,700,000,000,000 ms. A
                    // missing start time becomes 0, the epoch.
                    val gameTimeMillis = TimeUnit.SECONDS.toMillis(
                        it.gameStartUtc?.toLong() ?: 0L
                    )

                    val calendar = Calendar
                        .getInstance()
                        .also {
                            it.timeInMillis = gameTimeMillis
                        }

                    return@firstOrNull isToday(calendar)
                }

            // If we found a game, map it
            todaysGame?.toHockeyGame()
        }

    private fun queryEarliestGame(
        cached: Boolean
    ): Flow<HockeyGame?> = queryFactory
        .flowFor(EventListFetcher::class)
        .flatMapConcat { it.executeFetching(QueryHolder.INSTANCE, cached) }
        .map { response ->
            response.data()?.listEvents?.items?.minByOrNull {
                // Events with no timestamp rank last, so one is picked only if every event lacks a
                // timestamp.
                it.timeStamp ?: Double.MAX_VALUE
            }?.toHockeyGame()
        }

    fun observeGame(cached: Boolean = true): Flow<LoadResult<HockeyGame>> = queryEarliestGame(cached)
        .flatMapConcat {
            // If the fallback also finds no game, it throws IllegalStateException inside the flow
            // before wrapInResult.
            if (it != null) flowOf(it)
            else queryTodayGame(cached).map { it ?: error("Game not found") }

        }.wrapInResult()

    // Compares the given calendar with the current date
    private fun isToday(calendar: Calendar): Boolean {
        val now = Calendar.getInstance()
        // Both calendars use the default time zone, so "today" follows the device's local date.
        // Year plus day of year identifies that date.
        return now.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) &&
                now.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR)
    }
}
