/*
 * Pairs a layer's type with its content; either may be null.
 */
package com.ixsafen.blazesdk.features.stories.models.dto

import com.ixsafen.blazesdk.features.shared.models.ui_shared.BaseLayerType

public data class BaseLayerDto(
    val type: BaseLayerType?,
    val content: ContentDto?,
)
