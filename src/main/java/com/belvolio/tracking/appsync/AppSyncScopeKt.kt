/*
 * Turns AppSync's callback-based queries and subscriptions into coroutine handlers: each SDK
 * callback launches the matching suspend handler on the given scope and returns at once. Queries
 * first get a response fetcher picked by a flag and are then enqueued; subscriptions are executed
 * directly and also pass on completion. Neither function waits for or returns a result. Because
 * each callback starts its own coroutine, handlers for successive subscription responses may run
 * concurrently on a multi-threaded dispatcher such as IO. When no scope is passed, each call
 * creates its own IO scope, and nothing here cancels it.
 */
package com.belvolio.tracking.appsync

import com.amazonaws.mobileconnectors.appsync.AppSyncQueryCall
import com.amazonaws.mobileconnectors.appsync.AppSyncSubscriptionCall
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import com.apollographql.apollo.GraphQLCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Enqueues the query and dispatches its callbacks as coroutines on [coroutineScope].
 * With [cacheFirst] the cache is consulted before the network, otherwise only the network is used.
 */
fun <T> AppSyncQueryCall<T>.enqueueOnScope(
    coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO),
    cacheFirst: Boolean = false,
    onResponse: suspend (Response<T>) -> Unit,
    onFailure: suspend (ApolloException) -> Unit,
) {
    // For example, cacheFirst = true selects CACHE_FIRST, so a cached result can arrive without a
    // network round trip; the default false selects NETWORK_ONLY.
    val fetcher = if (cacheFirst) AppSyncResponseFetchers.CACHE_FIRST else AppSyncResponseFetchers.NETWORK_ONLY

    this
        .responseFetcher(fetcher)
        .enqueue(object : GraphQLCall.Callback<T>() {
            override fun onFailure(e: ApolloException) {
                // The launch returns immediately; if a handler throws, the Job of a scope built
                // with CoroutineScope(...) is cancelled, and later launches on that scope do not
                // run.
                coroutineScope.launch { onFailure(e) }
            }

            override fun onResponse(response: Response<T>) {
                coroutineScope.launch { onResponse(response) }
            }
        })
}

/**
 * Executes the subscription and dispatches its callbacks as coroutines on [coroutineScope].
 */
fun <T> AppSyncSubscriptionCall<T>.executeOnScope(
    coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO),
    onResponse: suspend (Response<T>) -> Unit = {},
    onFailure: suspend (ApolloException) -> Unit = {},
    onComplete: suspend () -> Unit = {}
) {
    this.execute(object : AppSyncSubscriptionCall.Callback<T> {
        override fun onFailure(e: ApolloException) {
            coroutineScope.launch { onFailure(e) }
        }

        override fun onResponse(response: Response<T>) {
            // One coroutine is launched per response, so the order in which handlers finish is not
            // guaranteed to match the order of arrival.
            coroutineScope.launch { onResponse(response) }
        }

        override fun onCompleted() {
            coroutineScope.launch { onComplete() }
        }
    })
}
