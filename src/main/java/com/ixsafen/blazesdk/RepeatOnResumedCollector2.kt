/*
 * Runs ResumedStateCollector each time the presenter's lifecycle reaches RESUMED and cancels it
 * when the lifecycle drops below that state, suspending until the lifecycle is destroyed.
 */
package com.ixsafen.blazesdk

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun StoryViewerPresenter.RepeatOnResumedCollector2() {
    return repeatOnLifecycle(Lifecycle.State.RESUMED) {
        ResumedStateCollector()
    }
}
