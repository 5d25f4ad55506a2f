/*
 * Pairs an optional layer type with the content it always carries.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.shared.models.ui_shared.BaseLayerType

internal data class BaseLayerModel(
    val type: BaseLayerType?,
    val content: BaseLayerContent
)
