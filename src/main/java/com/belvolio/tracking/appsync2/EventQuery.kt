/*
 * Fetches the markers of one event through the AppSync client and delivers the result as a Flow.
 * executeFetching builds a query filtered on the event id from Params, enqueues it, and bridges
 * the callback result into the callbackFlow's channel, cancelling the call once that channel
 * closes.
 */
package com.belvolio.tracking.appsync2

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import com.apollographql.apollo.api.Response
import com.belvolio.tracking.appsync.FlaggedApolloQuery
import com.belvolio.tracking.appsync.enqueueOnScope
import com.belvolio.tracking.appsync.sendAndClose
import com.belvolio.tracking.entities.ListMarkersQuery
import com.belvolio.tracking.filter.EventFilterInput
import com.belvolio.tracking.filter.StringFilterInput
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class EventQuery(
    private val client: AWSAppSyncClient
) : FlaggedApolloQuery<ListMarkersQuery.ListMarkersData, EventQuery.Params> {
    override fun executeFetching(
        input: Params,
        flag: Boolean
    ): Flow<Response<ListMarkersQuery.ListMarkersData>> = callbackFlow {
        // The query is rebuilt each time the flow is collected, so every collector issues its own
        // request.
        val query = buildQuery(input.eventId)
        val call = client.query(
            query
        )
        // A failure closes the channel with the error, so collectors of the flow see it thrown as
        // an exception.
        call.enqueueOnScope(
            onResponse = {
                this.channel.sendAndClose(it)
            },
            onFailure = {
                this.channel.close(it)
            })
        // Without awaitClose the callbackFlow would complete at once; it waits here until the
        // channel closes or the collector cancels.
        awaitClose {
            call.cancel()
        }
    }

    /**
     * Matches markers whose eventId equals the given id exactly, requesting at most 10000 of them
     * in one call.
     */
    private fun buildQuery(
        eventId: String
    ) = ListMarkersQuery
        .builder()
        .limit(10000)
        .filter(
            EventFilterInput
                .builder()
                .eventId(
                    StringFilterInput
                        .builder()
                        .eq(eventId)
                        .build()
                )
                .build()
        )
        .build()


    data class Params(val eventId: String)
}
