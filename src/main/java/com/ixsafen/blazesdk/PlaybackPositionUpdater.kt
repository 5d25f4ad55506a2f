/*
 * Forwards a progress and duration pair to the adapter row at the current view pager page while
 * that page is active; a null binding or adapter makes it a no-op.
 */
package com.ixsafen.blazesdk

internal class PlaybackPositionUpdater (
    private val owner: StoryViewerPresenter
) {
    suspend fun update(pair: Pair<Long, Long>) {
        val (progress, duration) = pair
        val safeBinding = owner.binding ?: return
        val currentPage = safeBinding.blazeStoriesViewPager.currentItem

        if (owner.isCurrentPageActive()) {
            val adapter = owner.adapter ?: return
            adapter.updateProgress(
                position = currentPage,
                progress = progress,
                duration = duration
            )
        }
    }
}
