package com.ixsafen.blazesdk.features.stories.models.dto

/**
 * A null renditions list means the payload carried no renditions.
 */
public data class ContentDto(
    val renditions: List<RenditionsDto>?,
)
