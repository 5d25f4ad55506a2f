package com.ixsafen.blazesdk.features.moments.models.dto

import com.ixsafen.blazesdk.features.shared.models.shared_models.RenditionsDto

/**
 * A moment's poster image as the content service sends it.
 */
internal data class PosterDto(val rendition: RenditionsDto?)
