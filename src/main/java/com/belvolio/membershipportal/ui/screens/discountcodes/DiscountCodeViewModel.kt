/*
 * Loads one discount code, with the team info, in viewModelScope and publishes the results through
 * four LiveData fields that the fragment observes. Team info is set before the repository call, so
 * it can reach the screen even when the code fails to load. A DataException maps to a network
 * error and any other exception to a generic error.
 */
package com.belvolio.membershipportal.ui.screens.discountcodes

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belvolio.membershipportal.data.ContentfulRepository
import com.belvolio.membershipportal.data.core.PortalPreferences
import com.belvolio.membershipportal.data.exceptions.DataException
import com.belvolio.membershipportal.domain.model.TeamInfo
import com.belvolio.membershipportal.ui.components.discountcodes.DiscountCodeComponent
import com.belvolio.membershipportal.ui.extensions.setValueThenClear
import com.belvolio.membershipportal.ui.screens.error.ScreenError
import kotlinx.coroutines.launch

class DiscountCodeViewModel(
    val repository: ContentfulRepository,
    val coreProvider: PortalPreferences
) : ViewModel() {
    val componentsLiveData = MutableLiveData<DiscountCodeComponent>()
    val headerLiveData = MutableLiveData<String>()
    val errorLiveData = MutableLiveData<ScreenError>()
    val teamInfoLiveData = MutableLiveData<TeamInfo>()

    fun loadDiscountCode(discountCodeId: String) {
        viewModelScope.launch {
            try {
                // If getTeamInfo throws, the repository is never called and only the error is
                // published.
                teamInfoLiveData.value = coreProvider.getTeamInfo()
                val discountCode = repository.getDiscountCode(discountCodeId)
                // The component and the title are posted, so observers receive them on a later
                // main-thread pass rather than at once.
                componentsLiveData.postValue(DiscountCodeComponent(discountCode))
                headerLiveData.postValue(discountCode.title)
            } catch (e: Exception) {
                errorLiveData.setValueThenClear(
                    if (e is DataException) ScreenError.NETWORK else ScreenError.GENERIC
                )
            }
        }
    }
}
