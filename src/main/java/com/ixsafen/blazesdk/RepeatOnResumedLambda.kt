/*
 * Runs collectLatestStates each time the owner reaches RESUMED and cancels it when the lifecycle
 * drops below that state.
 */
package com.ixsafen.blazesdk

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Wrapper to repeatOnLifecycle suspend function.
 */
private suspend fun BlazeLifecycleOwner.repeatOnResumed() {
    this.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        this@repeatOnResumed.collectLatestStates()
    }
}
