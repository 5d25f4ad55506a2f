/*
 * Suspends in repeatOnLifecycle, which runs the block each time the fragment reaches RESUMED. Here
 * that block builds a ViewModelFlowCollector for the fragment.
 */
package com.ixsafen.blazesdk

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class RepeatOnResumedCollector(
    private val viewModel: MomentsPlayerFragment,
) {
    suspend fun collect() {
        viewModel.repeatOnLifecycle(Lifecycle.State.RESUMED) { ViewModelFlowCollector(viewModel) }
    }
}
