/*
 * Drives a progress flow forward in steps of 10 every 10 ms until the position passes the source
 * duration, then signals the player to go next.
 */
package com.ixsafen.blazesdk

import kotlinx.coroutines.delay
import kotlin.math.roundToLong

internal class ProgressTicker(
    private val timeline: ImageSource,
    private var position: Long,
    private val viewModel: ProgressViewModel
) {
    suspend fun run() {
        // With a duration of 25.0 this gives 25, and starting from 0 the loop emits 10, 20 and 30
        // against 25 before exiting.
        val roundedDuration = timeline.duration.roundToLong()

        while (position <= timeline.duration) {
            // delay is cancellable, so cancelling this coroutine stops ticking before the NEXT
            // event is posted.
            delay(10)

            position += 10

            viewModel.progressTracker.emit((position to roundedDuration))
        }

        // Emit a final tick at the full duration so the progress completes.
        viewModel.progressTracker.emit((viewModel.duration to viewModel.duration))
        // Posting lets the NEXT navigation reach LiveData observers on the main thread.
        viewModel.playerEvents.postValue(NavigationDirection.NEXT)
    }
}
