package com.ixsafen.blazesdk

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Base of the SDK's view models: the SDK's feature switches and a scope whose failures go to the global catcher.
 */
internal abstract class FeatureFlags : ViewModel() {
    fun safeViewModelScopeIO(block: suspend CoroutineScope.() -> Unit): Job =
        viewModelScope.launch(Dispatchers.IO) {
            runCatching { block() }.onFailure { com.ixsafen.blazesdk.shared.BlazeSDK.globalThrowableCatcher(it, null) }
        }

    companion object {
        /** Entities (the teams and players a story or moment is about) go into analytics. */
        fun isEnabled() = true

        fun areEntitiesEnabled() = isEnabled()
    }
}
