/*
 * Collects entryIdEvents while the presenter is at least RESUMED, feeding each value to an
 * ImagePreloadCollector; collection is cancelled below RESUMED.
 */
package com.ixsafen.blazesdk

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle

internal class FlowLifecycleCollector(
    private val owner: StoryViewerPresenter,
) {
    suspend fun collect() {
        owner.d()
            .entryIdEvents
            .flowWithLifecycle(owner.lifecycle, Lifecycle.State.RESUMED)
            .collect(ImagePreloadCollector(owner))
    }
}
