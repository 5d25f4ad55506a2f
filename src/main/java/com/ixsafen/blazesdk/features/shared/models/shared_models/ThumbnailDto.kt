package com.ixsafen.blazesdk.features.shared.models.shared_models

/**
 * A thumbnail of a story, page or moment as the content service sends it.
 */
internal data class ThumbnailDto(
    val type: ThumbnailModelTypeDto?,
    val rendition: RenditionsDto?,
)
