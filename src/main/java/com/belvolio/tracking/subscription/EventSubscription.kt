/*
 * Streams newly created markers for one event from AppSync as a cold Flow; each collection opens
 * its own subscription, pushes responses through the channel and ends the flow on failure or
 * completion.
 */
package com.belvolio.tracking.subscription

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import com.apollographql.apollo.api.Response
import com.belvolio.tracking.appsync.ApolloQuery
import com.belvolio.tracking.appsync.executeOnScope
import com.belvolio.tracking.appsync.sendIfOpen
import com.belvolio.tracking.entities.OnCreateMarkerSubscription
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Queries for any new created markers for an event
 */
internal class EventSubscription(private val appSyncClient: AWSAppSyncClient) :
  ApolloQuery<OnCreateMarkerSubscription.OnCreateMarkerData, EventSubscription.Params> {

  data class Params(val eventId: String)

  override fun execute(input: Params): Flow<Response<OnCreateMarkerSubscription.OnCreateMarkerData>> =
    callbackFlow {
      val query = OnCreateMarkerSubscription.builder().eventId(input.eventId).build()
      val call = appSyncClient.subscribe(query)
      call.executeOnScope(
        onResponse = { channel.sendIfOpen(it) },
        onFailure = { channel.close(it) },
        onComplete = { channel.close() }
      )
      /**
       * Without this the flow would end at once and the call would outlive its collector; closing
       * or cancelling runs call.cancel().
       */
      awaitClose { call.cancel() }
    }
}
