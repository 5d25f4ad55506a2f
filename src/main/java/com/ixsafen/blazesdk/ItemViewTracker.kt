package com.ixsafen.blazesdk

/**
 * Marks the current playable as read and, when it is a moment, reports the view
 * together with the item's position in the queue.
 */
class ItemViewTracker(
    private val viewModel: MomentsPlayerViewModel,
) {
    suspend fun track() {
        val currentPlayable = viewModel.currentPlayable ?: return
        // The playable is marked read for every content type, though only moments report a view.
        currentPlayable.isRead = true
        when (val content = currentPlayable.type) {
            is MomentItem -> {
                // indexOf returns -1 when the playable is not in the queue; that becomes a null
                // index rather than a negative one.
                val currentIndex = viewModel.queue.indexOf(viewModel.currentPlayable).takeIf { it >= 0 }
                viewModel.registry.trackItemView(
                    momentId = content.moment.id,
                    isAd = false,
                    index = currentIndex,
                    entryId = viewModel.entryId,
                )
            }
            else -> Unit
        }
    }
}
