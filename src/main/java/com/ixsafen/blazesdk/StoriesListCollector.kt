/*
 * Flow collector that passes each non-empty story list to the owner's adapter. Only for the first
 * such list does it jump the pager to the entry-point story without animation, show it and preload
 * its neighbours. The owner's hasSubmittedStories flag is the shared state that stops later lists
 * from moving the pager.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel
import kotlinx.coroutines.flow.FlowCollector

class StoriesListCollector(val viewModel: BlazeLifecycleOwner) : FlowCollector<List<StoryModel>> {

    override suspend fun emit(value: List<StoryModel>) {
        submitStories(value)
    }

    suspend fun submitStories(stories: List<StoryModel>) {
        // Empty lists leave the adapter and the flag untouched, so the first real list still
        // positions the pager.
        if (stories.isEmpty()) return

        viewModel.adapter?.submitList(stories)

        // The pager is positioned on the entry point only for the first non-empty list
        if (viewModel.hasSubmittedStories) {
            return
        }

        val storyEntryIndex = viewModel.storiesViewModel.getStoryEntryPointIndex()

        // With no binding, positioning is skipped, but the flag is still set below.
        viewModel.binding?.let { binding ->

            binding.viewPager.setCurrentItem(storyEntryIndex, false)

            binding.viewPager.setVisible()

            viewModel.adapter?.preloadAdjacentItems(
                currentStoryIndex = binding.viewPager.currentItem,
                shouldReverseOrder = viewModel.storiesViewModel.shouldReverseOrder.value ?: false
            )
        }

        viewModel.hasSubmittedStories = true
    }
}
