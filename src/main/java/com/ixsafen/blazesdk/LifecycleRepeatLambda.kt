/*
 * Runs PlayButtonStateUpdater with the given state each time the fragment reaches RESUMED,
 * cancelling the update when it drops below that state.
 */
package com.ixsafen.blazesdk

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class LifecycleRepeatLambda(
    private val lifecycleOwner: MomentsPlayerFragment,
    private val state: PlayerPlayButtonState,
    ) : suspend () -> Unit {
    override suspend fun invoke() {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) { PlayButtonStateUpdater(lifecycleOwner, state).update() }
    }
}
