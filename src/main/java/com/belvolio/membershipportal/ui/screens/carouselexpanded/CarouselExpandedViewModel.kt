/*
 * Loads the team info and a carousel from the repository and exposes them, with a title and any
 * error, as LiveData for the fragment. loadCarousel runs in viewModelScope, so its work is
 * cancelled when the view model is cleared. Any exception becomes a ScreenError instead of
 * reaching the caller.
 */
package com.belvolio.membershipportal.ui.screens.carouselexpanded

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belvolio.membershipportal.data.ContentfulRepository
import com.belvolio.membershipportal.data.core.PortalPreferences
import com.belvolio.membershipportal.data.exceptions.DataException
import com.belvolio.membershipportal.domain.model.TeamInfo
import com.belvolio.membershipportal.ui.components.carousel.expanded.CarouselExpandedComponent
import com.belvolio.membershipportal.ui.extensions.setValueThenClear
import com.belvolio.membershipportal.ui.screens.error.ScreenError
import kotlinx.coroutines.launch

class CarouselExpandedViewModel(
    private val repository: ContentfulRepository,
    val coreProvider: PortalPreferences
) : ViewModel() {

    val carouselLiveData = MutableLiveData<CarouselExpandedComponent>()
    val screenErrorLiveData = MutableLiveData<ScreenError?>()
    val titleLiveData = MutableLiveData<String?>()
    val teamInfoLiveData = MutableLiveData<TeamInfo>()

    fun loadCarousel(carouselId: String) {
        viewModelScope.launch {
            try {
                // viewModelScope runs on the main dispatcher, so the value can be set directly. If
                // getTeamInfo throws, the carousel is never requested.
                teamInfoLiveData.value = coreProvider.getTeamInfo()
                repository.getCarousel(carouselId).let { carousel ->
                    titleLiveData.postValue(carousel.headerCopy)
                    carouselLiveData.postValue(CarouselExpandedComponent(carousel))
                }
            } catch (e: Exception) {
                // A DataException maps to NETWORK. Every other exception, such as a failure in
                // getTeamInfo, maps to GENERIC.
                when (e) {
                    is DataException -> {
                        screenErrorLiveData.setValueThenClear(ScreenError.NETWORK)
                    }
                    else -> {
                        screenErrorLiveData.setValueThenClear(ScreenError.GENERIC)
                    }
                }
            }
        }
    }
}
