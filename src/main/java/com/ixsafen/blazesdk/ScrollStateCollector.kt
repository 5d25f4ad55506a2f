package com.ixsafen.blazesdk

/**
 * A wrapper class that collects scroll state changes for the [MomentsPlayerFragment].
 * It clears the preview image of the current page when the current playable is selected.
 */
internal class ScrollStateCollector(private val host: MomentsPlayerFragment) {
    suspend operator fun invoke(shouldHide: Boolean) {
        host.binding?.let { binding ->
            val shouldClear = host.isCurrentPlayableSelected() && shouldHide
            if (shouldClear) {
                host.adapter?.let { adapter ->
                    val currentItem = binding.viewPager.currentItem
                    adapter.clearPreviewImage(currentItem)
                }
            }
        }
    }
}
