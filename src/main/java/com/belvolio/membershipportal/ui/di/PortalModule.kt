/*
 * Registers the portal screens' dependencies with Koin: one shared Navigator and a factory for
 * each screen's view model, with each get() resolved by type from the Koin graph when a view model
 * is requested.
 */
package com.belvolio.membershipportal.ui.di

import com.belvolio.membershipportal.ui.navigation.Navigator
import com.belvolio.membershipportal.ui.navigation.NavigatorImpl
import com.belvolio.membershipportal.ui.screens.carouselexpanded.CarouselExpandedViewModel
import com.belvolio.membershipportal.ui.screens.discountcodes.DiscountCodeViewModel
import com.belvolio.membershipportal.ui.screens.faqview.FaqViewModel
import com.belvolio.membershipportal.ui.screens.membershipcard.MembershipCardViewModel
import com.belvolio.membershipportal.ui.screens.pageview.PageViewModel
import com.belvolio.membershipportal.ui.screens.portalhome.PortalHomeViewModel
import com.belvolio.membershipportal.ui.screens.restaurants.checkavailability.CheckAvailabilityViewModel
import com.belvolio.membershipportal.ui.screens.restaurants.confirm.ReservationConfirmViewModel
import com.belvolio.membershipportal.ui.screens.restaurants.cover.CoverViewModel
import com.belvolio.membershipportal.ui.screens.restaurants.feedback.RestaurantFeedbackViewModel
import com.belvolio.membershipportal.ui.screens.video.VideoViewModel
import org.koin.dsl.module

val portalModule = module {

    // With single, Koin creates one NavigatorImpl on first request and returns that same object to
    // every later request for Navigator.
    single<Navigator> { NavigatorImpl() }

    // A factory builds a new view model on every resolution and caches nothing, so two requests
    // yield two independent instances.
    factory { CarouselExpandedViewModel(get(), get()) }
    factory { DiscountCodeViewModel(get(), get()) }
    factory { FaqViewModel(get(), get()) }
    factory { MembershipCardViewModel(get(), get()) }
    factory { PageViewModel(get(), get()) }
    // This view model takes three constructor dependencies, each matched to its parameter's type.
    factory { PortalHomeViewModel(get(), get(), get()) }

    factory { CheckAvailabilityViewModel(get(), get()) }
    factory { ReservationConfirmViewModel(get(), get()) }
    factory { CoverViewModel(get(), get()) }
    // Built with no arguments, so it draws nothing from the graph.
    factory { RestaurantFeedbackViewModel() }

    factory { VideoViewModel(get()) }
}
