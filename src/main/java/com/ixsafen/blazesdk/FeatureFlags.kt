package com.ixsafen.blazesdk

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixsafen.blazesdk.analytics.models.AnalyticsEvent
import com.ixsafen.blazesdk.shared.BlazeSDK
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Base of the SDK's view models: work on the IO dispatcher whose failures reach the SDK's
 * throwable catcher, and analytics events sent from the view model.
 */
internal abstract class FeatureFlags : ViewModel() {
    private val catcher = CoroutineExceptionHandler { _, t -> BlazeSDK.globalThrowableCatcher(t, null) }

    fun safeViewModelScopeIO(block: suspend () -> Unit): Job =
        viewModelScope.launch(Dispatchers.IO + catcher) { block() }

    fun trackAnalyticsEvent(event: AnalyticsEvent) {
        safeViewModelScopeIO(TrackEventSuspend(event))
    }
}
