/*
 * Holds the carousel's state, the navigator that builds and follows card links, and the
 * preferences that supply the user's memberships for card filtering.
 */
package com.belvolio.membershipportal.ui.components.carousel.standard

import com.belvolio.membershipportal.data.core.PortalPreferences
import com.belvolio.membershipportal.ui.components.carousel.Carousel
import com.belvolio.membershipportal.ui.components.core.StateViewModel
import com.belvolio.membershipportal.ui.navigation.Navigator

class CarouselViewModel(
    val navigator: Navigator,
    val coreProvider: PortalPreferences,
) : StateViewModel<Carousel>()
