/*
 * Collects the player view model's settings, hands each value to a StoriesEventCollector, and
 * cancels unfinished handling when newer settings arrive.
 */
package com.ixsafen.blazesdk

import kotlinx.coroutines.flow.collectLatest

internal class ViewModelFlowCollector2(private val owner: BlazeLifecycleOwner) {
    suspend operator fun invoke() {
        owner.getPlayerViewModel().settings.collectLatest(StoriesEventCollector(owner))
    }
}
