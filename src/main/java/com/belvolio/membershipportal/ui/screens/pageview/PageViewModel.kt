/*
 * Fetches one page for PageViewFragment and publishes the results as LiveData: team info first,
 * then the page header as the title and a PageComponent built from the page and portal user data.
 * A failure is reported once as a ScreenError instead.
 */
package com.belvolio.membershipportal.ui.screens.pageview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belvolio.membershipportal.data.ContentfulRepository
import com.belvolio.membershipportal.data.core.PortalPreferences
import com.belvolio.membershipportal.data.exceptions.DataException
import com.belvolio.membershipportal.domain.model.TeamInfo
import com.belvolio.membershipportal.ui.components.page.PageComponent
import com.belvolio.membershipportal.ui.extensions.setValueThenClear
import com.belvolio.membershipportal.ui.screens.error.ScreenError
import kotlinx.coroutines.launch

class PageViewModel(
    private val repository: ContentfulRepository,
    val coreProvider: PortalPreferences,
) : ViewModel() {

    val pageLiveData = MutableLiveData<PageComponent>()
    val errorLiveData = MutableLiveData<ScreenError>()
    val titleLiveData = MutableLiveData<String>()
    val teamInfoLiveData = MutableLiveData<TeamInfo>()

    fun loadPage(pageId: String) {
        viewModelScope.launch {
            try {
                // setValue delivers team info at once, while the title and page below are posted
                // to run later, so team info reaches observers first.
                teamInfoLiveData.value = coreProvider.getTeamInfo()
                repository.getPage(pageId).also {
                    titleLiveData.postValue(it.header)
                    pageLiveData.postValue(PageComponent(it, coreProvider.getPortalUserData()))
                }
            } catch (exception: Exception) {
                // A failure in either step lands here, so a failed fetch posts neither a title nor
                // a page; only DataException is shown as a network error.
                errorLiveData.setValueThenClear(
                    if (exception is DataException) {
                        ScreenError.NETWORK
                    } else {
                        ScreenError.GENERIC
                    }
                )
            }
        }
    }
}
