/*
 * Loads one FAQ entry for display. loadFaq starts a coroutine on the view model scope that first
 * publishes the team info from preferences, then wraps the repository's FAQ in an FAQComponent
 * posted to faqComponent. Any exception ends the load and is reported through fatalError.
 */
package com.belvolio.membershipportal.ui.screens.faqview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belvolio.membershipportal.data.exceptions.DataException
import com.belvolio.membershipportal.domain.model.TeamInfo
import com.belvolio.membershipportal.ui.components.faq.FAQComponent
import com.belvolio.membershipportal.ui.extensions.setValueThenClear
import kotlinx.coroutines.launch
import com.belvolio.membershipportal.data.ContentfulRepository
import com.belvolio.membershipportal.data.core.PortalPreferences
import com.belvolio.membershipportal.ui.screens.error.ScreenError

class FaqViewModel(
    /** A ContentfulRepository instance */
    private val repository: ContentfulRepository,
    val coreProvider: PortalPreferences
) : ViewModel() {

    val faqComponent = MutableLiveData<Any>()

    val fatalError = MutableLiveData<ScreenError>()

    val nonFatalError = MutableLiveData<ScreenError>()

    val teamInfoLiveData = MutableLiveData<TeamInfo>()

    fun loadFaq(faqId: String) {
        viewModelScope.launch {
            try {
                // Set directly rather than posted, so observers see the team info before the FAQ
                // fetch runs; if getTeamInfo throws, the FAQ is never requested.
                teamInfoLiveData.value = coreProvider.getTeamInfo()
                // The component is posted only when getFaq returns without throwing.
                faqComponent.postValue(FAQComponent(repository.getFaq(faqId)))
            } catch (exception: Exception) {
                // DataException maps to NETWORK and any other exception to GENERIC, so a failure
                // in getTeamInfo is also reported here.
                fatalError.setValueThenClear(if (exception is DataException) ScreenError.NETWORK else ScreenError.GENERIC)
            }
        }
    }
}
