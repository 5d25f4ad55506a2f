/*
 * Fetches leaderboards for one event as a cold Flow, running a new AppSync query on each
 * collection. The query is built from the event id in Params, and its enqueued call's callbacks
 * are bridged into the flow's channel through callbackFlow.
 */
package com.belvolio.tracking.appsync2

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import com.apollographql.apollo.api.Response
import com.belvolio.tracking.appsync.FlaggedApolloQuery
import com.belvolio.tracking.appsync.enqueueOnScope
import com.belvolio.tracking.appsync.sendAndClose
import com.belvolio.tracking.entities.ListLeaderboardsQuery
import com.belvolio.tracking.filter.StatsFilterInput
import com.belvolio.tracking.filter.StringFilterInput
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class LeaderboardFetcher(private val client: AWSAppSyncClient) :
    FlaggedApolloQuery<ListLeaderboardsQuery.ListLeaderboardsData, LeaderboardFetcher.Params> {

    data class Params(val eventId: String)

    /**
     * Requests at most 100 leaderboards whose eventId equals the given id exactly, so for example
     * "e1" matches only "e1".
     */
    fun buildQuery(eventId: String): ListLeaderboardsQuery =
        ListLeaderboardsQuery.builder()
            .limit(100)
            .filter(
                StatsFilterInput.builder()
                    .eventId(
                        StringFilterInput.builder()
                            .eq(eventId)
                            .build()
                    )
                    .build()
            ).build()

    override fun executeFetching(
        input: Params, fetchFresh: Boolean
    ): Flow<Response<ListLeaderboardsQuery.ListLeaderboardsData>> = callbackFlow {
        val query = buildQuery(input.eventId)
        /**
         * A failure closes the channel with the error, which the collector sees thrown. awaitClose
         * holds the block open and cancels the call if the collector stops first.
         */
        client.query(query).also { call ->
            call.enqueueOnScope(
                onResponse = { response -> channel.sendAndClose(response) },
                onFailure = { error -> channel.close(error) }
            )
            awaitClose { call.cancel() }
        }
    }

}
