/*
 * Builds the game screens' data streams, as Kotlin flows, from AppSync-style query and
 * subscription providers. Each public method asks a provider for a client, runs it with the event
 * or entity id, converts the GraphQL responses into model objects and ends with wrapInResult to
 * produce LoadResult values. Heat maps are fetched page by page and then merged. Teams come from
 * two combined fetches. Markers and player tracking are folded into a running collection with
 * scan, so each update emits the whole current state.
 */
package com.belvolio.tracking.repository2

import com.apollographql.apollo.api.Response
import com.belvolio.tracking.appsync.QueryProvider
import com.belvolio.tracking.appsync.SubscriptionProvider
import com.belvolio.tracking.appsync.flatMapAggregateUntil
import com.belvolio.tracking.appsync.wrapInResult
import com.belvolio.tracking.appsync2.AppSyncFetcher
import com.belvolio.tracking.appsync2.EntityFetcher
import com.belvolio.tracking.appsync2.EventQuery
import com.belvolio.tracking.converters.toHeatMap
import com.belvolio.tracking.converters.toGameMarker
import com.belvolio.tracking.converters.toGamePlayerTracking
import com.belvolio.tracking.converters.toGameScore
import com.belvolio.tracking.converters.toTeam
import com.belvolio.tracking.subscription.EventSubscription
import com.belvolio.tracking.subscription.EventSubscription2
import com.belvolio.tracking.subscription.ScoreSubscription
import com.belvolio.tracking.subscription.SurfaceEventSubscription
import com.belvolio.tracking.entities.ListHeatMapsQuery
import com.belvolio.tracking.extensions.LoadResult
import com.belvolio.tracking.models.GameMarker
import com.belvolio.tracking.models.GamePlayerTracking
import com.belvolio.tracking.models.GameScore
import com.belvolio.tracking.models.HeatMap
import com.belvolio.tracking.models.TeamSet
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.scan

class GameRepository2(
    private val subscriptionFactory: SubscriptionProvider,
    private val queryFactory: QueryProvider,
) {
    /**
     * Runs each provided subscription client for the event in turn; data()!! throws when a
     * response carries no data.
     */
    private fun subscribeToMarkers(eventId: String): Flow<GameMarker> =
        subscriptionFactory
            .flowFor(EventSubscription::class)
            .flatMapConcat { sub -> sub.execute(EventSubscription.Params(eventId)) }
            .map { it.data()!!.toGameMarker() }

    /**
     * Runs a single fetch and flattens its listMarkers items into separate markers; a missing
     * listMarkers or items throws at the !! operators.
     */
    private fun queryMarkers(eventId: String): Flow<GameMarker> =
        queryFactory
            .flowFor(EventQuery::class)
            .flatMapConcat { query -> query.executeFetching(EventQuery.Params(eventId), false) }
            .flatMapConcat { it.data()?.listMarkers!!.items!!.asFlow() }
            .map { it.toGameMarker() }

    /**
     * Collects all pages into one list of responses and then keys the heat maps by period.
     * associateBy keeps the last item for a repeated period, so pages holding periods 1,2 and then
     * 2,3 give keys 1,2,3, with period 2 taken from the second page.
     */
    fun fetchHeatMap(entityId: String): Flow<LoadResult<Map<Int, HeatMap>>> {
        // Paging stops once a response carries no next token
        class NoNextTokenFilter : (Response<ListHeatMapsQuery.Data>) -> Boolean {
            /**
             * Returns true when the response has no next token, which is also the case when data
             * or listHeatMaps is null.
             */
            override fun invoke(response: Response<ListHeatMapsQuery.Data>): Boolean =
                response.data()?.listHeatMaps?.nextToken == null
        }

        val singleFetchFlow =
            queryFactory
                .flowFor(EntityFetcher::class)
                .flatMapConcat { query ->
                    query.executeFetching(EntityFetcher.Params(entityId), false).flatMapAggregateUntil(NoNextTokenFilter()) {
                        // The token from the latest page is passed into the params for the next
                        // page.
                        val nextToken = it.data()?.listHeatMaps?.nextToken
                        query.executeFetching(EntityFetcher.Params(entityId, nextToken), false)
                    }
                }

        return singleFetchFlow
            .map { responses ->
                responses
                    .flatMap { resp ->
                        resp
                            .data()
                            ?.listHeatMaps
                            ?.items ?: emptyList()
                    }.map { heatMapItem -> heatMapItem.toHeatMap() }
                    .associateBy { it.period }
            }.wrapInResult()
    }

    /**
     * combine emits only after both fetches have produced a response, and emits again whenever
     * either one emits.
     */
    fun fetchTeams(
        homeTeamId: String,
        visitorTeamId: String,
    ): Flow<LoadResult<TeamSet>> =
        queryFactory
            .flowFor(AppSyncFetcher::class)
            .flatMapConcat { fetcher ->
                combine(
                    fetcher.executeFetching(AppSyncFetcher.Params(homeTeamId), false),
                    fetcher.executeFetching(AppSyncFetcher.Params(visitorTeamId), false),
                ) { homeResponse, visitorResponse ->
                    val homeTeamList =
                        homeResponse.data()?.listTeamRegistrations?.items
                            ?: throw IllegalStateException("Home team not found")
                    // A null items list throws here, and first() throws on an empty list, so a
                    // team with no registrations fails the whole flow rather than yielding a
                    // partial TeamSet.
                    val visitorTeamList =
                        visitorResponse.data()?.listTeamRegistrations?.items
                            ?: throw IllegalStateException("Visitor team not found")
                    // Only the first registration is used for each team, and homeTeam is set here
                    // rather than taken from the response.
                    val homeTeam = homeTeamList.first().toTeam().copy(homeTeam = true)
                    val visitorTeam = visitorTeamList.first().toTeam().copy(homeTeam = false)
                    TeamSet(homeTeam, visitorTeam)
                }
            }.wrapInResult()

    /**
     * flattenConcat starts the live subscription only after the query flow completes. scan first
     * emits the empty list. The new marker is appended after the existing ones, so distinctBy
     * keeps the stored copy of a repeated id and drops the new one. The result is ordered newest
     * markerUtc first.
     */
    fun observeEventMarkers(eventId: String): Flow<LoadResult<List<GameMarker>>> =
        flowOf(queryMarkers(eventId), subscribeToMarkers(eventId))
            .flattenConcat()
            .scan(mutableListOf<GameMarker>()) { list, marker ->
                list.apply { add(marker) }.distinctBy { it.id }.sortedByDescending { it.markerUtc }.toMutableList()
            }.wrapInResult()

    fun observePlayerTracking(eventId: String): Flow<LoadResult<Map<String, GamePlayerTracking>>> {
        // Opens two subscriptions per client, one with true and one with false. flattenMerge
        // collects them concurrently, so their updates interleave.
        val paramFlow =
            subscriptionFactory
                .flowFor(SurfaceEventSubscription::class)
                .flatMapConcat { client ->
                    flowOf(
                        client.execute(SurfaceEventSubscription.Params(eventId, true)),
                        client.execute(SurfaceEventSubscription.Params(eventId, false)),
                    )
                }.flattenMerge()
                .map { markerResponse -> markerResponse.data()!!.toGamePlayerTracking() }

        // scan first emits the empty map. After that it mutates and re-emits the same map instance
        // on every update.
        return paramFlow
            .scan(mutableMapOf<String, GamePlayerTracking>()) { playerTrackingMap, item ->
                playerTrackingMap.apply {
                    val last = getOrElse(item.id) { null }
                    // Only strictly newer updates apply: with a stored timestamp of 100, an update
                    // at 100 is ignored and one at 101 is applied.
                    if (last == null || item.timestamp > last.timestamp) {
                        // A player who is neither on the playing surface nor in the penalty box is
                        // dropped from the map.
                        if (!item.onPlayingSurface && !item.isInPenaltyBox) {
                            remove(item.id)
                        } else {
                            put(item.id, item)
                        }
                    }
                }
            }.wrapInResult()
    }

    /**
     * data()!! throws for a response without data, which ends the flow.
     */
    fun observeGameScore(eventId: String): Flow<LoadResult<GameScore>> =
        subscriptionFactory
            .flowFor(EventSubscription2::class)
            .flatMapConcat { subscription -> subscription.execute(ScoreSubscription.Params(eventId)) }
            .map { scoreResponse -> scoreResponse.data()!!.toGameScore() }
            .wrapInResult()
}
