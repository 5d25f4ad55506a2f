/*
 * Gives view models a way to run IO work whose failures can't crash the app, and sends analytics
 * events through that same path.
 */
package com.ixsafen.blazesdk

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixsafen.blazesdk.analytics.models.AnalyticsEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Base of the SDK's view models: the SDK's feature switches, a scope whose failures go to the global catcher,
 * and analytics events sent from the view model.
 */
internal abstract class FeatureFlags : ViewModel() {
    /**
     * Runs on Dispatchers.IO in the view model's scope, so the work is cancelled when the view
     * model is cleared. Any throwable goes to the global catcher.
     */
    fun safeViewModelScopeIO(block: suspend CoroutineScope.() -> Unit): Job =
        viewModelScope.launch(Dispatchers.IO) {
            runCatching { block() }.onFailure { com.ixsafen.blazesdk.shared.BlazeSDK.globalThrowableCatcher(it, null) }
        }

    fun trackAnalyticsEvent(event: AnalyticsEvent) {
        safeViewModelScopeIO { TrackEventSuspend(event)() }
    }

    companion object {
        /** Entities (the teams and players a story or moment is about) go into analytics. */
        fun isEnabled() = true

        /**
         * Always true, because isEnabled returns true.
         */
        fun areEntitiesEnabled() = isEnabled()
    }
}
