package com.ixsafen.blazesdk.features.stories.models.dto

import com.ixsafen.blazesdk.ads.models.dto.AdInfoDto
import com.ixsafen.blazesdk.ads.models.dto.BannerAdInfoDto
import com.ixsafen.blazesdk.features.shared.models.shared_models.ThumbnailDto
import java.util.Date

/**
 * A story as the content service sends it.
 */
internal data class StoryDto(
    val id: String?,
    val title: String?,
    val isLive: Boolean?,
    val updateTime: Date?,
    val description: String?,
    val thumbnails: List<ThumbnailDto?>?,
    val pages: List<PageDto?>?,
    val adInfo: AdInfoDto?,
    val bannerAdInfo: BannerAdInfoDto?,
    val geoRestriction: List<String>?,
    val entities: Map<String?, String?>?,
)
