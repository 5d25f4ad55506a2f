/*
 * Maps story DTOs from the network into StoryModel objects for the UI. Every missing field gets a
 * fixed default (an empty string, false, the current date, an empty list or zero). Thumbnails and
 * pages go through their own mappers, and each page DTO becomes a PageModel with its read state
 * left unset.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.AdInfoMapper.toBlazeAdInfoModel
import com.ixsafen.blazesdk.ads.models.dto.AdInfoDto
import com.ixsafen.blazesdk.features.stories.models.dto.PageDto
import com.ixsafen.blazesdk.features.stories.models.dto.StoryDto
import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel
import java.util.Date

/**
 * A null list yields an empty list. A null entry is not dropped but becomes a model with an empty
 * id and default values. A story's own ad info takes precedence over the shared adInfoDto, which
 * also fills a separate argument unchanged, so a story without its own ad info gets the shared one
 * in both places.
 */
internal fun List<StoryDto?>?.mapToStoryModels(adInfoDto: AdInfoDto?): List<StoryModel> =
    this?.map { storyDto ->
        StoryModel(
            storyDto?.id ?: "",
            storyDto?.title ?: "",
            storyDto?.isLive ?: false,
            storyDto?.updateTime ?: Date(),
            false,
            Date(),
            storyDto?.description ?: "",
            storyDto?.thumbnails?.mapNotNull { it?.let(ThumbnailMapper::toThumbnailModel) } ?: listOf(),
            storyDto?.pages?.mapNotNull { page ->
                page?.toPageModel()
            } ?: listOf(),
            storyDto?.adInfo?.toBlazeAdInfoModel() ?: adInfoDto?.toBlazeAdInfoModel(),
            storyDto?.bannerAdInfo?.toModel(),
            adInfoDto?.toBlazeAdInfoModel(),
            storyDto?.geoRestriction,
            // Entries with a missing key or value are dropped
            storyDto?.entities
                ?.mapNotNull { (key, value) -> if (key != null && value != null) key to value else null }
                ?.toMap() ?: emptyMap(),
            false,
            false,
            0,
            0,
            0,
        )
    } ?: listOf()

/**
 * Durations come in seconds and are kept in milliseconds, as for moments. Read state is not known
 * here: the repository sets it from the stored page statuses.
 */
internal fun PageDto.toPageModel() = PageModel(
    id = id.orEmpty(),
    duration = (duration ?: 0.0) * 1000,
    isSkippable = isSkippable ?: true,
    thumbnail = ThumbnailMapper.toThumbnailModel(thumbnail),
    cta = CtaMapper(cta),
    updateTime = updateTime,
    baseLayer = BaseLayerMapper(baseLayer),
    isRead = null,
    pageType = type?.value.orEmpty(),
    index = index ?: 0,
    createTime = createTime,
    interaction = InteractionDtoMapper.toInteractionModel(interaction),
    ignoreReadStatusForStory = ignoreReadStatusForStory ?: false,
)
