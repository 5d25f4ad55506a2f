/*
 * Asks the adapter to preload the items around the pager's current page, but only once the pager
 * is ready.
 */
package com.ixsafen.blazesdk

internal class CurrentItemSync(
    private val fragment: StoryViewerPresenter,
    private val smoothScroll: Boolean
) {
    suspend fun sync() {
        // Returns early only when pagerState is null.
        val pager = fragment.pagerState as StoryPagerState? ?: return
        val idx = StoryViewerPresenter.defaultIndex
        if (!fragment.isPagerReady()) return
        fragment.adapter?.preloadAdjacentItems(pager.viewPager.currentItem, smoothScroll)
    }
}
