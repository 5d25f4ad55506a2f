/*
 * Holds a carousel's state together with the navigator and portal preferences that
 * CarouselExpandedComponent uses to build links and filter cards.
 */
package com.belvolio.membershipportal.ui.components.carousel.expanded

import com.belvolio.membershipportal.data.core.PortalPreferences
import com.belvolio.membershipportal.ui.components.carousel.Carousel
import com.belvolio.membershipportal.ui.components.core.StateViewModel
import com.belvolio.membershipportal.ui.navigation.Navigator

class CarouselExpandedViewModel(val navigator: Navigator, val coreProvider: PortalPreferences) : StateViewModel<Carousel>()
