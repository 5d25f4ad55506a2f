/*
 * Streams entity tracking updates for one event as a cold Flow of AppSync responses, filtered by
 * whether the entity is on the playing surface. Each collection builds its own request and
 * subscription, so two collectors open two separate subscriptions. Callbacks feed the channel
 * until a failure or completion closes it.
 */
package com.belvolio.tracking.subscription

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import com.apollographql.apollo.api.Response
import com.belvolio.tracking.appsync.ApolloQuery
import com.belvolio.tracking.appsync.executeOnScope
import com.belvolio.tracking.appsync.sendIfOpen
import com.belvolio.tracking.entities.OnCreateEntityTrackingSubscription
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

class SurfaceEventSubscription(private val client: AWSAppSyncClient) :
    ApolloQuery<OnCreateEntityTrackingSubscription.TrackingData, SurfaceEventSubscription.Params> {

    data class Params(val eventId: String, val onPlayingSurface: Boolean)

    private fun buildRequest(input: Params): OnCreateEntityTrackingSubscription {
        return OnCreateEntityTrackingSubscription.builder()
            .eventId(input.eventId)
            .onPlayingSurface(input.onPlayingSurface)
            .build()
    }

    override fun execute(input: Params): Flow<Response<OnCreateEntityTrackingSubscription.TrackingData>> {
        // channelFlow completes once this block and its children finish, so awaitClose is what
        // keeps the subscription open while the client delivers callbacks.
        return channelFlow {
            val request = buildRequest(input)
            val call = client.subscribe(request)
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
