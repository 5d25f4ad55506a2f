/*
 * Koin module that declares how the data layer's dependencies are built. PortalPreferences and
 * BalanceResponseParser are registered as singletons. Every other binding is a factory, so each
 * injection gets a fresh instance. Most bindings hand the resolving Scope (this) and the injection
 * parameters (it) to a helper and cast the result to the bound type. DiscountCodeService is the
 * only one constructed inline, with its collaborators pulled from this same module.
 */
package com.belvolio.membershipportal.data.di

import com.contentful.java.cda.CDAClient
import com.belvolio.membershipportal.data.analytics.AnalyticsTracker
import com.belvolio.membershipportal.data.core.PortalPreferences
import com.belvolio.membershipportal.data.discountcodes.DiscountCodeService
import com.belvolio.membershipportal.data.discountcodes.api.DiscountCodeApi
import com.belvolio.membershipportal.data.memberrewards.BalanceRepository
import com.belvolio.membershipportal.data.memberrewards.BalanceResponseParser
import com.belvolio.membershipportal.data.memberrewards.api.MemberRewardsApi
import com.belvolio.membershipportal.data.network.ConnectivityMonitor
import com.belvolio.membershipportal.data.restaurantreservation.RestaurantApi
import com.belvolio.membershipportal.data.restaurantreservation.RestaurantRepository
import com.belvolio.membershipportal.data.ContentfulRepository
import org.koin.dsl.module

object AppModule {

    val instance = module {

        // single keeps one instance for the container's lifetime, so every consumer shares the
        // same preferences object.
        single<PortalPreferences> { PortalPreferencesFactory(this, it) as PortalPreferences }

        single<BalanceResponseParser> { MemberRewardsStoreFactory(this, it) as BalanceResponseParser }

        // factory builds a new instance on each injection, so callers never share tracker state.
        factory<AnalyticsTracker> { AnalyticsTrackerFactory(this, it) as AnalyticsTracker }

        factory<ConnectivityMonitor> { NetworkClientFactory(this, it) as ConnectivityMonitor }

        factory<CDAClient> { ContentfulClientFactory(this, it) as CDAClient }

        factory<ContentfulRepository> { ContentRepositoryFactory(this, it) as ContentfulRepository }

        factory<RestaurantRepository> { ReservationRepositoryFactory(this, it) as RestaurantRepository }

        factory<BalanceRepository> { MemberRewardsRepositoryFactory(this, it) as BalanceRepository }

        // Each get() resolves by the parameter's declared type: the DiscountCodeApi factory, the
        // shared PortalPreferences singleton and a new ConnectivityMonitor. Koin resolves these
        // lazily at injection time, so declaration order in the module does not matter.
        factory<DiscountCodeService> {
            DiscountCodeService(
                discountCodeApi = get(),
                coreProvider = get(),
                connectivityProvider = get()
            )
        }

        factory<RestaurantApi> { ReservationApiFactory(this, it) as RestaurantApi }

        factory<MemberRewardsApi> { RewardsApiFactory(this, it) as MemberRewardsApi }

        factory<DiscountCodeApi> { DiscountCodesApiFactory(this, it) as DiscountCodeApi }
    }
}
