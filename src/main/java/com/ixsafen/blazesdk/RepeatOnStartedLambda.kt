/*
 * Starts the owner's state collection each time its lifecycle reaches STARTED and cancels it when
 * the lifecycle falls below STARTED.
 */
package com.ixsafen.blazesdk

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class RepeatOnStartedLambda(private val owner: BlazeLifecycleOwner) {
    suspend operator fun invoke() {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            StateCollectLatestLambda(owner).invoke()
        }
    }
}
