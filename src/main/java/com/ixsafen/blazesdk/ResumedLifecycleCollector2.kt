package com.ixsafen.blazesdk

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Runs [StateCollector] every time the owner reaches the RESUMED state.
 */
internal class ResumedLifecycleCollector2(
    private val owner: StoryViewerPresenter,
) {
    suspend fun collect() {
        // The collection is cancelled when the owner leaves RESUMED and restarted on each return
        // to it.
        owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            StateCollector(owner).collect()
        }
    }
}
