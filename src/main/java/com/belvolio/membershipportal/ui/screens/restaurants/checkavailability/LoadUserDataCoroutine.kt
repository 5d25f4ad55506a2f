/*
 * Copies the given venue, the stored user's first and last name and the team info from
 * PortalPreferences into the view model's LiveData. It runs synchronously on the calling thread,
 * and LiveData's value setter must run on the main thread.
 */
package com.belvolio.membershipportal.ui.screens.restaurants.checkavailability

import com.belvolio.membershipportal.ui.screens.restaurants.RestaurantData

/** Coroutine to load possibly missing info to the model */
class LoadUserDataCoroutine(
    internal val viewModel: CheckAvailabilityViewModel,
    private val venue: RestaurantData
) {

    fun load() {
        viewModel.selectedVenue.value = venue
        viewModel.coreProvider.getPortalUserData().let { userData ->
            viewModel.firstName.value = userData.firstName
            viewModel.lastName.value = userData.lastName
        }
        viewModel.teamInfo.value = viewModel.coreProvider.getTeamInfo()
    }

}
