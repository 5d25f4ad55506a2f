/*
 * Exposes an AppSync subscription for one entity's summary updates as a cold Flow: each collection
 * builds the query from the entity id, subscribes, and forwards every response into the flow's
 * channel.
 */
package com.belvolio.tracking.subscription

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import com.apollographql.apollo.api.Response
import com.belvolio.tracking.appsync.ApolloQuery
import com.belvolio.tracking.appsync.executeOnScope
import com.belvolio.tracking.appsync.sendIfOpen
import com.belvolio.tracking.entities.OnCreateEntitySummarySubscription
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Queries for any new entity updates
 */
internal class EntitySubscription(private val appSyncClient: AWSAppSyncClient) :
  ApolloQuery<OnCreateEntitySummarySubscription.SummaryData, EntitySubscription.Params> {

  data class Params(val entityId: String)

  override fun execute(input: Params): Flow<Response<OnCreateEntitySummarySubscription.SummaryData>> =
    callbackFlow {
      val query = createQuery(input.entityId)
      val call = appSyncClient.subscribe(query)
      /**
       * A failure closes the channel with its error, so collection rethrows it; completion ends
       * the flow normally.
       */
      call.executeOnScope(
        onResponse = { channel.sendIfOpen(it) },
        onFailure = { channel.close(it) },
        onComplete = { channel.close() }
      )
      /**
       * Suspends until the channel closes or collection is cancelled, then cancels the call.
       */
      awaitClose { call.cancel() }
    }

  fun createQuery(entityId: String): OnCreateEntitySummarySubscription =
    OnCreateEntitySummarySubscription.builder()
      .entityId(entityId).build()
}
