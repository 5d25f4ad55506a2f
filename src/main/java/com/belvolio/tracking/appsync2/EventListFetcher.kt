/*
 * Runs the event-list AppSync query as a cold Flow, so each collection builds and enqueues a fresh
 * call. callbackFlow bridges the call's callbacks into the flow's channel, and a failure closes
 * the channel with the error so the collector sees it thrown.
 */
package com.belvolio.tracking.appsync2

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import com.apollographql.apollo.api.Response
import com.belvolio.tracking.appsync.FlaggedApolloQuery
import com.belvolio.tracking.appsync.QueryHolder
import com.belvolio.tracking.appsync.enqueueOnScope
import com.belvolio.tracking.appsync.sendAndClose
import com.belvolio.tracking.entities.ListEventsQuery
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class EventListFetcher(private val client: AWSAppSyncClient) :
    FlaggedApolloQuery<ListEventsQuery.Data, QueryHolder> {
    override fun executeFetching(
        input: QueryHolder,
        fetchFresh: Boolean
    ): Flow<Response<ListEventsQuery.Data>> = callbackFlow {
        val query = ListEventsQuery.builder().build()
        client.query(query).also { call ->
            call.enqueueOnScope(
                onResponse = { response -> channel.sendAndClose(response) },
                onFailure = { error -> channel.close(error) }
            )
            // awaitClose keeps the block suspended until the channel closes, since callbackFlow
            // throws if the block returns without it. Its lambda cancels the call when the
            // collector stops early.
            awaitClose { call.cancel() }
        }
    }
}
