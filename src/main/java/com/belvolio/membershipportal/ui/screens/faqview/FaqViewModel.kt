package com.belvolio.membershipportal.ui.screens.faqview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belvolio.membershipportal.data.ContentfulRepository
import com.belvolio.membershipportal.data.core.PortalPreferences
import com.belvolio.membershipportal.ui.screens.error.ScreenError

class FaqViewModel(
    /** A ContentfulRepository instance */
    repository: ContentfulRepository,
    coreProvider: PortalPreferences
) : ViewModel() {

    /**
     * Holds Any, so observers must check the runtime type themselves.
     */
    val faqComponent = MutableLiveData<Any>()

    val fatalError = MutableLiveData<ScreenError>()

    val nonFatalError = MutableLiveData<ScreenError>()
}
