/*
 * Runs PresenterResumedBlock each time the owner reaches RESUMED and cancels it when the owner
 * drops below that state.
 */
package com.ixsafen.blazesdk

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun BlazeLifecycleOwner.collectWhenResumed() {
    repeatOnLifecycle(state = Lifecycle.State.RESUMED, block = PresenterResumedBlock(this))
}
