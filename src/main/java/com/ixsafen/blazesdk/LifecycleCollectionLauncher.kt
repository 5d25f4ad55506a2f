/*
 * Each time the fragment resumes, collects the view model's queue and submits every emitted value.
 * Collection is cancelled below resumed, and launch suspends until destruction.
 */
package com.ixsafen.blazesdk

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class LifecycleCollectionLauncher(private val lifecycleOwner: MomentsPlayerFragment) {

    suspend fun launch() {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            lifecycleOwner.playerViewModel.queueFlow.collect { lifecycleOwner.submitMoments(it) }
        }
    }
}
