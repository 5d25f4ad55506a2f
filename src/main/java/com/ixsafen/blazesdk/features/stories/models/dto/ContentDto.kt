/*
 * Wraps a nullable list of renditions, so content may carry none.
 */
package com.ixsafen.blazesdk.features.stories.models.dto

import com.ixsafen.blazesdk.features.shared.models.shared_models.RenditionsDto

public data class ContentDto(
    val renditions: List<RenditionsDto>?,
)
