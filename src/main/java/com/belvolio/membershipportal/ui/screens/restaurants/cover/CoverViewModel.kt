/*
 * Holds observable state for the restaurant cover screen: a nullable screen error, the chosen
 * restaurant and team info. Only team info starts with a value, read from preferences once when
 * the view model is created. The other two stay empty until something sets them.
 */
package com.belvolio.membershipportal.ui.screens.restaurants.cover

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.belvolio.membershipportal.data.ContentfulRepository
import com.belvolio.membershipportal.data.core.PortalPreferences
import com.belvolio.membershipportal.domain.model.TeamInfo
import com.belvolio.membershipportal.ui.screens.error.ScreenError
import com.belvolio.membershipportal.ui.screens.restaurants.RestaurantData

internal class CoverViewModel(
    internal val repository: ContentfulRepository,
    internal val coreProvider: PortalPreferences
) : ViewModel() {

    val error = MutableLiveData<ScreenError?>()

    val restaurant = MutableLiveData<RestaurantData>()

    val teamInfo = MutableLiveData<TeamInfo>().apply {
        value = coreProvider.getTeamInfo()
    }
}
