/*
 * Declares the Koin singletons behind the tracker: repositories, query and subscription providers,
 * the AWS client factory and a shared OkHttpClient. Each get() is resolved by type from this
 * module when a singleton is first requested, so the definitions can appear in any order. The
 * AwsConfig given to the constructor is captured by the lambda and reaches only AwsClientFactory.
 */
package com.belvolio.tracking.di

import com.belvolio.tracking.di3.ModuleProvider
import com.belvolio.tracking.repository.GameTrackingRepository
import com.belvolio.tracking.repository.PlayerTrackingRepository
import com.belvolio.tracking.repository.TrackingTag
import com.belvolio.tracking.aws.AwsClientFactory
import com.belvolio.tracking.aws.AwsConfig
import com.belvolio.tracking.appsync.QueryProvider
import com.belvolio.tracking.appsync.SubscriptionProvider
import com.belvolio.tracking.repository3.MatchupRepository
import com.belvolio.tracking.repository3.GameRepository as PlayerTrackingRepositoryImpl
import com.belvolio.tracking.repository3.TrackingRepositoryImpl
import com.belvolio.tracking.repository2.GameRepository
import com.belvolio.tracking.repository2.GameRepository2 as GameSubscriptionRepository
import com.belvolio.tracking.repository2.GameRepository3 as PlayerRepository
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named

class TrackingClient(awsConnectionParameters: AwsConfig) : ModuleProvider(
    {
        single<PlayerTrackingRepository> {
            // PlayerTrackingRepositoryImpl is an import alias for repository3's GameRepository,
            // and its three arguments are resolved by type.
            PlayerTrackingRepositoryImpl(
                get(),
                get(),
                get()
            )
        }

        single<TrackingTag> { TrackingRepositoryImpl(get()) }

        single<GameTrackingRepository> {
            MatchupRepository(
                get(), get()
            )
        }

        single<QueryProvider> { QueryProvider.QueryProviderImpl(get()) }
        single<SubscriptionProvider> { SubscriptionProvider.SubscriptionProviderImpl(get()) }

        /**
         * Takes its HTTP client by the "ROOT_HTTP_CLIENT" qualifier, which must match the name on
         * the OkHttpClient definition at the end, or resolution fails.
         */
        single<AwsClientFactory> {
            AwsClientFactory(
                awsConnectionParameters,
                get(),
                get<OkHttpClient>(named("ROOT_HTTP_CLIENT"))
            )
        }

        /**
         * This definition and the next have no explicit type, so each is bound under its own
         * class. Their names are aliases for repository2's GameRepository2 and GameRepository3.
         */
        single {
            GameSubscriptionRepository(
                get(),
                get()
            )
        }

        single {
            PlayerRepository(
                get(),
                get()
            )
        }

        single {
            GameRepository(
                get()
            )
        }

        single<OkHttpClient>(named("ROOT_HTTP_CLIENT")) { OkHttpClient() }
    }
)
