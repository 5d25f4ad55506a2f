/*
 * Runs CurrentItemSync every time the presenter reaches RESUMED and cancels it below that state;
 * invoke suspends until the lifecycle is destroyed.
 */
package com.ixsafen.blazesdk

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class LifecycleRepeatCollector(private val owner: StoryViewerPresenter, private val repeatWhenVisible: Boolean) {
    suspend operator fun invoke() {
        owner.repeatOnLifecycle(Lifecycle.State.RESUMED, CurrentItemSync(owner, repeatWhenVisible))
    }
}
