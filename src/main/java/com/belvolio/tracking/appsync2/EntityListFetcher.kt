package com.belvolio.tracking.appsync2

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import com.apollographql.apollo.api.Response
import com.belvolio.tracking.appsync.FlaggedApolloQuery
import com.belvolio.tracking.appsync.enqueueOnScope
import com.belvolio.tracking.appsync.sendAndClose
import com.belvolio.tracking.entities.ListEntitiesQuery
import com.belvolio.tracking.filter.PlayerFilter2
import com.belvolio.tracking.filter.StringFilterInput
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Runs one AppSync query listing the players of an event and emits that single response.
 */
class EntityListFetcher(
    awsAppSyncClient: AWSAppSyncClient
) : FlaggedApolloQuery<ListEntitiesQuery.Data, EntityListFetcher.Params> {

    data class Params(
        val eventId: String
    )

    private val client = awsAppSyncClient

    /**
     * The eventId is matched against the entities' eventId, and only entities typed
     * "PLAYER" are kept. At most 100 are asked for, with no next token, so any entities past the
     * first page are never fetched.
     */
    private fun buildQuery(eventId: String): ListEntitiesQuery {
        return ListEntitiesQuery.builder()
            .limit(100)
            .filter(
                PlayerFilter2.newBuilder()
                    .eventId(StringFilterInput.builder().eq(eventId).build())
                    .entityType(StringFilterInput.builder().eq("PLAYER").build())
                    .build()
            )
            .build()
    }

    @ExperimentalCoroutinesApi
    override fun executeFetching(input: Params, priority: Boolean): Flow<Response<ListEntitiesQuery.Data>> {

        // The flow completes after one response or closes with the error.
        return callbackFlow {
            val query = buildQuery(input.eventId)
            val handle = client.query(query)

            handle.enqueueOnScope(onResponse = {
                channel.sendAndClose(it)
            }, onFailure = {
                channel.close(it)
            })


            // Cancelling the collector cancels the pending AppSync call.
            awaitClose {
                handle.cancel()
            }
        }

    }
}
