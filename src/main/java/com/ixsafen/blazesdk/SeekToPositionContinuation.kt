/*
 * Forwards a playback time and duration to the stories adapter for the page the view pager
 * currently shows. It returns without effect when the fragment has no binding or adapter, or when
 * its current playable is not selected.
 */
package com.ixsafen.blazesdk

internal class SeekToPositionContinuation(private val controller: MomentsPlayerFragment) :
    suspend (Pair<Long, Long>) -> Unit {

    override suspend fun invoke(currentTimeAndDuration: Pair<Long, Long>) {
        val (currentTime, duration) = currentTimeAndDuration
        val binding = controller.binding ?: return
        if (!controller.isCurrentPlayableSelected()) return

        val storiesAdapter = controller.adapter ?: return
        val currentPosition = binding.viewPager.currentItem
        storiesAdapter.updateSeekPosition(
            position = currentPosition,
            currentPosition = currentTime,
            duration = duration
        )
    }
}
