/*
 * Runs a ResumedLifecycleBlock each time the fragment resumes and cancels it when the fragment
 * pauses.
 */
package com.ixsafen.blazesdk

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class ResumedLifecycleCollector(private val owner: MomentsPlayerFragment) {

    suspend fun collect() {
        owner.repeatOnLifecycle(
            state = Lifecycle.State.RESUMED,
            block = ResumedLifecycleBlock(owner)
        )
    }
}
