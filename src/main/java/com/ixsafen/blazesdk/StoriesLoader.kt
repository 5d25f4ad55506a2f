/*
 * Fetches stories for the owning widget view model. On success it prefetches their playlists at
 * the owner's caching level; on an error result it posts an error state to the widget.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel
import com.ixsafen.blazesdk.shared.results.BlazeResult

internal class StoriesLoader(private val owner: StoryWidgetViewModel) {
    suspend fun load() {
        // hasLoaded is cleared before the fetch. loadJob is reset to null only after the result
        // has been handled, on both the success and the error path.
        owner.hasLoaded = false
        val result = with(owner) {
            SdkRegistry.storiesRepository.fetchStories(
                dataSource = dataSource,
                widgetId = widgetId,
                tags = widgetId,
                isRefresh = refreshEnabled
            )
        }
        when (result) {
            is StoriesResult.Success -> {
                val storyGroups = result.stories.map { story: StoryModel -> story.toStoryGroup() }
                PlaylistPrefetcher().prefetch(
                    storyGroups = storyGroups,
                    cachingLevel = owner.cachingLevel
                )
            }
            is ErrorResultBase -> {
                val blazeError = BlazeResult.Error(message = "Failed to load stories")
                owner.widgetState.postValue(ErrorState(blazeError))
            }
        }
        owner.loadJob = null
    }
}
