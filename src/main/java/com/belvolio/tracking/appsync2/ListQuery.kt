/*
 * Fetches up to 100 games through the AppSync client and delivers the single response or failure
 * through a callbackFlow, cancelling the call once the flow's channel closes.
 */
package com.belvolio.tracking.appsync2

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import com.apollographql.apollo.api.Response
import com.belvolio.tracking.appsync.FlaggedApolloQuery
import com.belvolio.tracking.appsync.QueryHolder
import com.belvolio.tracking.appsync.enqueueOnScope
import com.belvolio.tracking.appsync.sendAndClose
import com.belvolio.tracking.entities.ListGamesQuery
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class ListQuery(
    private val client: AWSAppSyncClient
) : FlaggedApolloQuery<ListGamesQuery.Data, QueryHolder> {
    override fun executeFetching(
        input: QueryHolder,
        flag: Boolean
    ): Flow<Response<ListGamesQuery.Data>> = callbackFlow {
        // The limit of 100 is fixed here, so callers cannot ask for a larger page through the
        // input.
        val call = client.query(
            ListGamesQuery.builder()
                .limit(100)
                .build()
        )
        call.enqueueOnScope(
            onResponse = {
                this.channel.sendAndClose(it)
            },
            onFailure = {
                this.channel.close(it)
            })
        // Keeps the flow open until the response or failure closes the channel, or the collector
        // cancels, then cancels the underlying call.
        awaitClose {
            call.cancel()
        }
    }
}
