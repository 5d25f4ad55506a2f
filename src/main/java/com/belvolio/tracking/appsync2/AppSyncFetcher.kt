/*
 * Runs an AppSync query for the team registrations of one official and exposes the result as a
 * cold Flow. executeFetching builds the filtered query, enqueues it on the client and turns its
 * callbacks into flow events.
 */
package com.belvolio.tracking.appsync2

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import com.apollographql.apollo.api.Response
import com.belvolio.tracking.appsync.FlaggedApolloQuery
import com.belvolio.tracking.appsync.enqueueOnScope
import com.belvolio.tracking.appsync.sendAndClose
import com.belvolio.tracking.entities.ListTeamRegistrationsQuery
import com.belvolio.tracking.filter.OfficialFilterInput
import com.belvolio.tracking.filter.StringFilterInput
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class AppSyncFetcher(private val client: AWSAppSyncClient) : FlaggedApolloQuery<ListTeamRegistrationsQuery.Data, AppSyncFetcher.Params> {
    data class Params(val officialId: String)

    override fun executeFetching(input: Params, refresh: Boolean): Flow<Response<ListTeamRegistrationsQuery.Data>> {
        /**
         * The callbackFlow body runs again for every collection, so each collector sends its own
         * query.
         */
        return callbackFlow {
            val query = buildQuery(input.officialId)
            val operation = client.query(query)
            // A response goes to sendAndClose on the channel; a failure closes the flow with its
            // throwable, so the collector sees it as an exception.
            operation.enqueueOnScope(
                    onResponse = {
                        channel.sendAndClose(it)
                    },
                    onFailure = {
                        close(it)
                    }
            )
            // Keep the flow open until the collector cancels it
            awaitClose { close() }
        }
    }

    /**
     * Nests an eq match on the given id inside the officialId field of the query filter.
     */
    private fun buildQuery(officialId: String): ListTeamRegistrationsQuery {
        return ListTeamRegistrationsQuery.builder()
                .filter(
                        OfficialFilterInput.builder()
                                .officialId(
                                        StringFilterInput.builder()
                                                .eq(officialId)
                                                .build()
                                )
                                .build()
                )
                .build()
    }
}
