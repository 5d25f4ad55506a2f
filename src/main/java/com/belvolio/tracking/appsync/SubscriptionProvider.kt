/*
 * Maps a requested subscription class to a new instance built around an AWS client, giving one
 * subscription per client emitted by the factory's flow, in client order. Failures upstream,
 * whether from the client flow or from an unsupported type, are caught at the end of the chain.
 * Collectors therefore see the flow complete normally rather than fail. Only listed classes
 * matched by exact equality are supported.
 */
package com.belvolio.tracking.appsync

import com.belvolio.tracking.subscription.EntitySubscription
import com.belvolio.tracking.subscription.EventSubscription
import com.belvolio.tracking.subscription.EventSubscription2
import com.belvolio.tracking.subscription.SurfaceEventSubscription
import com.belvolio.tracking.aws.AwsClientFactory
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf

interface SubscriptionProvider {
    /**
     * The returned flow is cold; nothing is built until it is collected, and each collection
     * starts a fresh client flow.
     */
    fun <R, I, S : ApolloQuery<R, I>> flowFor(
        subscriptionType: KClass<S>
    ): Flow<ApolloQuery<R, I>>

    class SubscriptionProviderImpl(
        private val clientFactory: AwsClientFactory
    ) : SubscriptionProvider {
        // Builds an instance of the requested subscription type for each client; exceptions are
        // handed to the client factory and end the flow.
        @Suppress("UNCHECKED_CAST")
        override fun <R, I, S : ApolloQuery<R, I>> flowFor(
            subscriptionType: KClass<S>
        ) = clientFactory.clientFlow().flatMapConcat { client ->
            val subscription: ApolloQuery<*, *> = when (subscriptionType) {
                EventSubscription::class -> EventSubscription(client)
                EntitySubscription::class -> EntitySubscription(client)
                SurfaceEventSubscription::class -> SurfaceEventSubscription(client)
                EventSubscription2::class -> EventSubscription2(client)
                else -> {
                    // This exception never reaches the collector; the catch below sends it to
                    // handleError, and collection ends quietly.
                    throw IllegalStateException("Unsupported subscription type: ${subscriptionType.simpleName}")
                }
            }
            flowOf(subscription as ApolloQuery<R, I>)
        }.catch { error ->
            if (error is Exception) {
                // catch receives every Throwable from upstream, but only Exceptions are passed on;
                // anything else, such as an Error, is dropped without being rethrown.
                clientFactory.handleError(error)
            }
        }
    }
}
