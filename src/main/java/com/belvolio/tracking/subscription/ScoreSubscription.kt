/*
 * Turns an AppSync score subscription for one event into a cold Flow. Each collection builds an
 * OnCreateScoreSubscription for the event id, subscribes through the client and forwards its
 * callbacks into the flow's channel. Responses are sent on, a failure closes the flow with that
 * error, and completion closes it normally.
 */
package com.belvolio.tracking.subscription

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import com.apollographql.apollo.api.Response
import com.belvolio.tracking.appsync.ApolloQuery
import com.belvolio.tracking.appsync.executeOnScope
import com.belvolio.tracking.appsync.sendIfOpen
import com.belvolio.tracking.entities.OnCreateScoreSubscription
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class ScoreSubscription(private val client: AWSAppSyncClient) :
    ApolloQuery<OnCreateScoreSubscription.Data, ScoreSubscription.Params> {

    data class Params(val eventId: String)

    override fun execute(input: Params): Flow<Response<OnCreateScoreSubscription.Data>> {
        /**
         * callbackFlow throws an IllegalStateException if this block returns without calling
         * awaitClose, so the awaitClose below is required.
         */
        return callbackFlow {
            val subscription =
                OnCreateScoreSubscription.newBuilder()
                    .eventId(input.eventId)
                    .build()
            val call = client.subscribe(subscription)

            call.executeOnScope(
                onResponse = { channel.sendIfOpen(it) },
                onFailure = { channel.close(it) },
                onComplete = { channel.close() },
            )

            // Cancel the AppSync subscription once the collector goes away
            awaitClose { call.cancel() }
        }
    }
}

typealias EventSubscription2 = ScoreSubscription
