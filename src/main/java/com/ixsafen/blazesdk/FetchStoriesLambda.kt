/*
 * Fetches stories for a widget and user from the repository with ad checking on. On success it
 * prefetches each story's playlist and then reports success to the callback; on an ErrorResultBase
 * it reports failure, and both reports run on the main dispatcher.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel
import com.ixsafen.blazesdk.features.stories.repos.StoriesRepositoryImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Helper function to fetch stories from the selected data source type
 */
private suspend fun fetchStories(
    dataSourceType: BlazeDataSourceType,
    widgetId: String,
    userId: String,
    callback: OperationResultCallback
) {
    val response = StoriesRepositoryImpl.fetchStories(
        dataSourceType = dataSourceType,
        widgetId = widgetId,
        userId = userId,
        checkForAdInStories = true
    )
    if (response is BlazeInternalRemoteSuccess<*>) {
        val stories = response.value as List<StoryModel>
        // Prefetch the playlists of the fetched stories
        PlaylistsPrefetcher().prefetchPlaylists(stories.map { it.toPlaylist() })
        // Only the callback step switches to the main dispatcher; the fetch and the prefetch run
        // on the caller's context. A response that is neither a success nor an ErrorResultBase
        // reaches the callback at all.
        withContext(Dispatchers.Main) {
            prepareStoriesSuccess(stories = stories, callback = callback)
        }
    }
    if (response is ErrorResultBase) {
        withContext(Dispatchers.Main) {
            prepareStoriesFailure(callback = callback)
        }
    }
}
