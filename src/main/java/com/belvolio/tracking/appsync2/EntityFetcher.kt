/*
 * Runs one AppSync query listing the heat maps of a single entity and emits that response as a
 * Flow. Each collection builds and enqueues a new query, then either sends the response and closes
 * the flow or closes it with the failure.
 */
package com.belvolio.tracking.appsync2

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import com.apollographql.apollo.api.Response
import com.belvolio.tracking.appsync.FlaggedApolloQuery
import com.belvolio.tracking.appsync.enqueueOnScope
import com.belvolio.tracking.appsync.sendAndClose
import com.belvolio.tracking.entities.ListHeatMapsQuery
import com.belvolio.tracking.filter.EventFilter
import com.belvolio.tracking.filter.StringFilterInput
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class EntityFetcher(
    awsAppSyncClient: AWSAppSyncClient
) : FlaggedApolloQuery<ListHeatMapsQuery.Data, EntityFetcher.Params> {

    data class Params(
        val entityId: String,
        val nextToken: String? = null
    )

    private val client = awsAppSyncClient

    /**
     * A null next asks for the first page, while a token from an earlier response asks for the
     * page after it.
     */
    private fun buildQuery(entId: String, next: String?): ListHeatMapsQuery {
        return ListHeatMapsQuery.builder()
            .nextToken(next)
            .filter(EventFilter.newBuilder().entityId(StringFilterInput.builder().eq(entId).build()).build())
            .build()
    }

    @ExperimentalCoroutinesApi
    override fun executeFetching(input: Params, priority: Boolean): Flow<Response<ListHeatMapsQuery.Data>> {

        return callbackFlow {
            val query = buildQuery(input.entityId, input.nextToken)
            val handle = client.query(query)

            handle.enqueueOnScope(onResponse = {
                channel.sendAndClose(it)
            }, onFailure = {
                channel.close(it)
            })


            // Suspends until the channel is closed; callbackFlow throws IllegalStateException if
            // the block returns without awaitClose.
            awaitClose {
                handle.cancel()
            }
        }

    }
}
