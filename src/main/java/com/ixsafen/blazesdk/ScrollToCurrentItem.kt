/*
 * Animates the chrome visibility for the view pager's current page and passes smoothScroll
 * through; it does nothing while the presenter has no adapter.
 */
package com.ixsafen.blazesdk

internal class ScrollToCurrentItem(
    private val viewModel: StoryViewerPresenter,
    private val binding: StoryPagerState,
    private val smoothScroll: Boolean
) {
    suspend operator fun invoke() {
        viewModel.adapter?.let { storyPagerAdapter ->
            val position = binding.blazeStoriesViewPager.currentItem
            storyPagerAdapter.animateChromeVisibility(position, smoothScroll)
        }
    }
}
