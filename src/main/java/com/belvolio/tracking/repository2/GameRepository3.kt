/*
 * Provides three game data streams: leaderboards, entities and one player's summary. Each takes a
 * query or subscription emitted by a provider flow and runs it with parameters built from an id.
 * It then converts the response data into models and passes the result through wrapInResult.
 * Because flatMapConcat is used, each emitted query's results are fully collected before the next
 * query is run.
 */
package com.belvolio.tracking.repository2

import com.belvolio.tracking.appsync.FlaggedApolloQuery
import com.belvolio.tracking.appsync.QueryProvider
import com.belvolio.tracking.appsync.SubscriptionProvider
import com.belvolio.tracking.appsync.wrapInResult
import com.belvolio.tracking.appsync2.EntityListFetcher
import com.belvolio.tracking.appsync2.LeaderboardFetcher
import com.belvolio.tracking.converters.toGameLeader
import com.belvolio.tracking.converters.toPlayerGameSummary
import com.belvolio.tracking.converters.toPlayerMetaInfo
import com.belvolio.tracking.entities.ListEntitiesQuery
import com.belvolio.tracking.entities.ListLeaderboardsQuery
import com.belvolio.tracking.extensions.LoadResult
import com.belvolio.tracking.models.GameLeader
import com.belvolio.tracking.models.PlayerGameSummary
import com.belvolio.tracking.models.PlayerMetaInfo
import com.belvolio.tracking.subscription.EntitySubscription
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.map

class GameRepository3(
    private val queryFactory: QueryProvider,
    private val subscriptionFactory: SubscriptionProvider
) {

    fun getLeaderboards(gameId: String): Flow<LoadResult<Map<String, GameLeader>>> {
        // The cast checks only that the query is a FlaggedApolloQuery, because its type arguments
        // are erased at runtime.
        val flow = queryFactory.flowFor(LeaderboardFetcher::class)
            .flatMapConcat { query ->
                @Suppress("UNCHECKED_CAST")
                (query as FlaggedApolloQuery<ListLeaderboardsQuery.ListLeaderboardsData, LeaderboardFetcher.Params>)
                    .executeFetching(LeaderboardFetcher.Params(gameId), false)
            }
        return flow
            .map { response ->
                val items = response.data()!!.listLeaderboards!!.items!!
                val leaders = items.map { it.toGameLeader() }
                // associateBy keeps the last item for a repeated key, so two leaders with id "a"
                // leave only the later one in the map.
                leaders.associateBy { leader -> leader.id }
            }.wrapInResult()
    }


    fun getEntities(gameId: String): Flow<LoadResult<Map<String, PlayerMetaInfo>>> {
        return queryFactory.flowFor(EntityListFetcher::class)
            .flatMapConcat { query ->
                @Suppress("UNCHECKED_CAST")
                (query as FlaggedApolloQuery<ListEntitiesQuery.Data, EntityListFetcher.Params>)
                    .executeFetching(EntityListFetcher.Params(gameId), false)
            }
            .map { response ->
                val items = response.data()!!.listEntities!!.items!!
                val players = items.map { it.toPlayerMetaInfo() }
                // Players are keyed by officialId; as with associateBy above, a repeated
                // officialId keeps only the last player.
                players.associateBy { it.officialId }
            }
            .wrapInResult()
    }

    fun getPlayerSummary(entityId: String): Flow<LoadResult<PlayerGameSummary>> {
        // Every response the subscription emits becomes a new summary, so this flow keeps
        // producing results for as long as the subscription emits.
        return subscriptionFactory.flowFor(EntitySubscription::class)
            .flatMapConcat { query ->
                query.execute(EntitySubscription.Params(entityId))
            }
            .map { response ->
                response.data()!!.toPlayerGameSummary()
            }
            .wrapInResult()
    }
}
