/*
 * Registers the UI component view models with Koin so screens can obtain them by type. The module
 * must be loaded into Koin before any of these view models is requested.
 */
package com.belvolio.membershipportal.ui.components.di

import com.belvolio.membershipportal.ui.components.calltoaction.CallToActionViewModel
import com.belvolio.membershipportal.ui.components.carousel.expanded.CarouselExpandedViewModel
import com.belvolio.membershipportal.ui.components.carousel.standard.CarouselViewModel
import com.belvolio.membershipportal.ui.components.discountcodes.DiscountCodeViewModel
import com.belvolio.membershipportal.ui.components.faq.FaqViewModel
import com.belvolio.membershipportal.ui.components.header.HeaderViewModel
import com.belvolio.membershipportal.ui.components.membershipcard.MembershipCardViewModel
import com.belvolio.membershipportal.ui.components.page.PageViewModel
import com.belvolio.membershipportal.ui.components.rep.RepViewModel
import com.belvolio.membershipportal.ui.components.video.VideoViewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module

object UiComponentsModule {
    val instance =
        module {
            // Each viewModelOf takes a constructor reference and fills its parameters from other
            // Koin definitions, so a new constructor parameter needs a matching definition or
            // creation fails at runtime; the order of these lines does not matter.
            viewModelOf(::CallToActionViewModel)
            viewModelOf(::CarouselExpandedViewModel)
            viewModelOf(::CarouselViewModel)
            viewModelOf(::FaqViewModel)
            viewModelOf(::VideoViewModel)
            viewModelOf(::HeaderViewModel)
            viewModelOf(::MembershipCardViewModel)
            viewModelOf(::DiscountCodeViewModel)
            viewModelOf(::PageViewModel)
            viewModelOf(::RepViewModel)
        }
}
