/*
 * Feeds the owner's storiesList flow to a StoriesListCollector, collecting only while the owner's
 * lifecycle is at least RESUMED and restarting when it returns there.
 */
package com.ixsafen.blazesdk

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle

internal class LifecycleFlowCollectLambda(private val owner: BlazeLifecycleOwner) {
    private suspend fun collectStoriesList() {
        owner.viewModel().storiesList.flowWithLifecycle(
            owner.lifecycle,
            Lifecycle.State.RESUMED,
        ).collect(StoriesListCollector(owner))
    }
}
