package com.ixsafen.blazesdk

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Repeats the collection each time the owner's lifecycle reaches at least the `RESUMED` state.
 */
internal suspend fun resumedLifecycleCollector3(lifecycle: BlazeLifecycleOwner) {
    // Collection is cancelled when the owner drops below RESUMED and restarted on the next resume.
    lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        collectSharedFlow(lifecycle)
    }
}
