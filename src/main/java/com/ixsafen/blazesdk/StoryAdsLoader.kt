/*
 * Loads the story behind an ad id and shows it in the stories view model. load returns at once
 * when there is no id. It takes the first cached story for the id when one exists and otherwise
 * fetches by that single id. A success with no story, or a failure, throws. Any other result
 * returns without showing anything.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.ads.custom_native.models.BlazeStoriesAdsConfigType
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType

internal class StoryAdsLoader(
    private val adId: String?,
    private val viewModel: StoriesViewModel,
    private val label: String,
    private val adsConfigType: BlazeStoriesAdsConfigType,
) {
    suspend fun load() {
        if (adId == null) return

        val cachedStories = viewModel.storiesCache.getStories(adId)
        val storyModel =
            when {
                // A cached story for this ad wins, and no fetch is made.
                cachedStories.isNotEmpty() -> {
                    cachedStories.first()
                }

                else -> {
                    // Errors leave as RuntimeException for the caller; in the no-content case the
                    // message is the text of the converted SDK error.
                    when (
                        val result =
                            CoreDI.storiesRepository.fetchStories(
                                BlazeDataSourceType.Ids(listOf(adId)),
                                adId,
                                viewModel.broadcasterId,
                                true,
                                true,
                            )
                    ) {
                        is DataSuccess ->
                            result.value.firstOrNull()
                                ?: throw RuntimeException(
                                    BlazeResultConverters.createError(
                                        ErrorSource.PLAYER,
                                        ErrorCode.NO_AVAILABLE_CONTENT_FOR_DATA_SOURCE,
                                    ).toString(),
                                )

                        is DataFailure -> throw RuntimeException(result.message, result.cause)
                        else -> return
                    }
                }
            }

        // Reached only with a story, either cached or fetched; the label and config type pass
        // through unchanged.
        viewModel.showStory(storyModel, label, adsConfigType)
    }
}
