/*
 * Maps a requested query class to a new instance built around an AWS client, producing one
 * instance for each client the factory's flow emits. The factory's client flow sets the timing.
 * flatMapConcat collects each single-item inner flow before taking the next client, so queries
 * come out in client order. The match is on exact class equality, so a subclass of a listed type
 * falls through to the error branch.
 */
package com.belvolio.tracking.appsync

import com.belvolio.tracking.appsync2.AppSyncFetcher
import com.belvolio.tracking.appsync2.EntityFetcher
import com.belvolio.tracking.appsync2.EntityListFetcher
import com.belvolio.tracking.appsync2.EventListFetcher
import com.belvolio.tracking.appsync2.EventQuery
import com.belvolio.tracking.appsync2.LeaderboardFetcher
import com.belvolio.tracking.appsync2.ListQuery
import com.belvolio.tracking.aws.AwsClientFactory
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf

interface QueryProvider {
    /**
     * The caller chooses R and I, and they are not checked against the query that is built.
     */
    fun <R, I, Q : FlaggedApolloQuery<R, I>> flowFor(queryType: KClass<Q>): Flow<FlaggedApolloQuery<R, I>>

    class QueryProviderImpl(
        private val clientFactory: AwsClientFactory
    ) : QueryProvider {
        // Builds an instance of the requested query type for each client the factory emits.
        @Suppress("UNCHECKED_CAST")
        override fun <R, I, Q : FlaggedApolloQuery<R, I>> flowFor(queryType: KClass<Q>) = clientFactory.clientFlow().flatMapConcat { client ->
            val query: FlaggedApolloQuery<*, *> = when (queryType) {
                EventListFetcher::class -> EventListFetcher(client)
                LeaderboardFetcher::class -> LeaderboardFetcher(client)
                ListQuery::class -> ListQuery(client)
                EventQuery::class -> EventQuery(client)
                EntityFetcher::class -> EntityFetcher(client)
                EntityListFetcher::class -> EntityListFetcher(client)
                AppSyncFetcher::class -> AppSyncFetcher(client)
                else -> {
                    // This runs lazily, when the first client is collected, not when flowFor is
                    // called, so the collector receives the exception and the flow ends.
                    throw IllegalStateException("Unsupported query type: ${queryType.simpleName}")
                }
            }
            flowOf(query as FlaggedApolloQuery<R, I>)
        }
    }
}
