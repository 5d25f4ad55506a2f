package com.ixsafen.blazesdk.features.stories.models.dto

import com.ixsafen.blazesdk.features.shared.models.shared_models.ThumbnailDto
import com.ixsafen.blazesdk.interactions.models.dto.InteractionDto
import java.util.Date

/**
 * One page of a story as the content service sends it; duration is in seconds.
 */
internal data class PageDto(
    val id: String?,
    val duration: Double?,
    val isSkippable: Boolean?,
    val thumbnail: ThumbnailDto?,
    val cta: CtaDto?,
    val updateTime: Date?,
    val createTime: Date?,
    val baseLayer: BaseLayerDto?,
    val type: PageTypeDto?,
    val index: Int?,
    val interaction: InteractionDto?,
    val ignoreReadStatusForStory: Boolean?,
)
