/*
 * Holds the confirm screen's state as LiveData and starts a reservation submission in the view
 * model's coroutine scope. makeReservation launches a SubmitReservationJob, which reads
 * selectedRestaurant, calls the repository, toggles isLoading and publishes reservationResult, so
 * selectedRestaurant has to be set before the call or the job produces a null result.
 */
package com.belvolio.membershipportal.ui.screens.restaurants.confirm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.belvolio.membershipportal.data.core.PortalPreferences
import com.belvolio.membershipportal.data.restaurantreservation.RestaurantRepository
import com.belvolio.membershipportal.domain.model.TeamInfo
import com.belvolio.membershipportal.ui.screens.restaurants.ReservationRequest
import com.belvolio.membershipportal.ui.screens.restaurants.ReservationRequestResult
import com.belvolio.membershipportal.ui.screens.restaurants.RestaurantData

internal class ReservationConfirmViewModel(
    val reservationRepository: RestaurantRepository,
    val coreProvider: PortalPreferences
) : ViewModel() {

    /**
     * Read twice by SubmitReservationJob, once for the request fields and once to build the
     * result; when it is null no repository call is made.
     */
    var selectedRestaurant: ReservationRequest? = null
    val reservationResult = MutableLiveData<ReservationRequestResult?>()

    val restaurantLiveData = MutableLiveData<RestaurantData>()
    val teamInfoLiveData = MutableLiveData<TeamInfo>()
    val isLoading = MutableLiveData(false)
    val pendingText = MutableLiveData<String>()
    val secondaryText = MutableLiveData<String>()
    val countValue = MutableLiveData<Int>()
    val labelText = MutableLiveData<String>()
    val subtitleText = MutableLiveData<String?>()
    val imageUrls = MutableLiveData<List<String>>()
    val guestCount = MutableLiveData<Int>()

    /**
     * The notes argument reaches SubmitReservationJob as its restaurantId parameter, which is sent
     * as the repository's last argument and copied into the result.
     */
    fun makeReservation(notes: String) {
        viewModelScope.launch { SubmitReservationJob(this@ReservationConfirmViewModel, notes)() }
    }
}
