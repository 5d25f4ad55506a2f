/*
 * Runs the mute button update each time the fragment reaches RESUMED. It is cancelled when the
 * fragment drops below that state, and collect suspends until destruction.
 */
package com.ixsafen.blazesdk

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class LifecycleCollector(
    private val fragment: MomentsPlayerFragment,
    private val alwaysRepeat: Boolean,
) {
    suspend fun collect() {
        fragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            MutePlayerButtonUpdater(fragment, alwaysRepeat).update()
        }
    }
}
