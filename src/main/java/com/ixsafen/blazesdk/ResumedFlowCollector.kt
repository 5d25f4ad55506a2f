/*
 * Caches media for each event from the player view model, and collects only while the fragment's
 * lifecycle is at least RESUMED.
 */
package com.ixsafen.blazesdk

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle

internal class ResumedFlowCollector(private val owner: MomentsPlayerFragment) {

    suspend operator fun invoke() {
        owner.playerViewModel.eventsFlow.flowWithLifecycle(
            lifecycle = owner.lifecycle,
            minActiveState = Lifecycle.State.RESUMED,
        ).collect { MediaCacheManager.cacheMedia(listOf(it)) }
    }
}
