/*
 * Collects the view model's hasStarted flow, cancelling any running ScrollStateCollector call
 * whenever a newer value arrives.
 */
package com.ixsafen.blazesdk

import kotlinx.coroutines.flow.collectLatest

internal suspend fun MomentsPlayerFragment.MomentsStateCollector() {
    return playerViewModel.hasStarted.collectLatest { ScrollStateCollector(this)(it) }
}
