/*
 * Pairs a rendition with an optional thumbnail image type, which may be null.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemImageStyle

internal data class ThumbnailModel(
    val rendition: RenditionsModel,
    val type: BlazeWidgetItemImageStyle.BlazeThumbnailType?,
)
