package com.ixsafen.blazesdk

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class ResumedLifecycleCollector(private val owner: LifecycleHost) {

    suspend fun collect() {
        // Restarts the block on every RESUMED and cancels it on pause; suspends until destroyed.
        owner.repeatOnLifecycle(
            state = Lifecycle.State.RESUMED,
            block = ResumedLifecycleBlock(owner)
        )
    }
}
