package com.belvolio.membershipportal.ui.screens.membershipcard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belvolio.membershipportal.data.ContentfulRepository
import com.belvolio.membershipportal.data.core.PortalPreferences
import com.belvolio.membershipportal.domain.model.TeamInfo
import com.belvolio.membershipportal.ui.components.membershipcard.MembershipCardComponent
import com.belvolio.membershipportal.ui.screens.error.ScreenError

/**
 * Holds the membership card screen state; the fragment launches the loading work in
 * viewModelScope.
 */
class MembershipCardViewModel(
    /** A ContentfulRepository instance */
    val repository: ContentfulRepository,
    /** A Provider of core data */
    val coreProvider: PortalPreferences
) : ViewModel() {

    /**
     * LiveData to post a screen error after an exception.
     */
    val errorState = MutableLiveData<ScreenError>()

    /**
     * LiveData with the [MembershipCardComponent] instance.
     */
    val card = MutableLiveData<MembershipCardComponent>()

    /**
     * Set with setValue, so it must be written on the main thread.
     */
    val teamInfo = MutableLiveData<TeamInfo>()
}
