package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.ads.ima.exo_player.ImaPresenterActivity

import kotlinx.coroutines.CoroutineScope

internal class ImaEventCollector2(
    private val scope: CoroutineScope,
    private val activity: ImaPresenterActivity,
) {
    /**
     * Collects the view model's IMA error events, if there are any.
     */
    suspend fun collectEvents() {
        // Returns at once, collecting nothing, when the view model has no error flow.
        val imaErrorEvents = activity.viewModel.imaErrorEvents ?: return
        // Suspends while collecting; each error goes to a collector sharing this scope and
        // activity.
        imaErrorEvents.collect(
            ImaErrorCollector(scope, activity),
        )
    }
}
