/*
 * Runs an ImaPresenterStartedBlock each time the activity reaches STARTED and cancels it when the
 * activity drops below that state.
 */
package com.ixsafen.blazesdk

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import com.ixsafen.blazesdk.ads.ima.exo_player.ImaPresenterActivity

internal class ImaPresenterStartedCollector(private val activity: ImaPresenterActivity) {

    /**
     * Suspends until the activity's lifecycle is destroyed.
     */
    suspend fun collect() {
        activity.repeatOnLifecycle(
            state = Lifecycle.State.STARTED,
            block = ImaPresenterStartedBlock(activity)
        )
    }
}
