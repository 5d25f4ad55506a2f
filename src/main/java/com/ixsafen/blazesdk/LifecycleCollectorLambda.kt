/*
 * Runs the presenter's flow collector each time its lifecycle reaches CREATED, suspending until
 * the lifecycle is destroyed.
 */
package com.ixsafen.blazesdk

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class LifecycleCollectorLambda(private val viewModel: StoryViewerPresenter) {
    suspend operator fun invoke() {
        viewModel.repeatOnLifecycle(Lifecycle.State.CREATED, ViewModelFlowCollector2(viewModel))
    }
}
