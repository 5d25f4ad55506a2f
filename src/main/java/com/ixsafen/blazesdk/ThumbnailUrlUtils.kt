/*
 * Picks a thumbnail URL: the requested type first, then VERTICAL_TWO_BY_THREE, or else an empty
 * string.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemImageStyle

internal fun List<ThumbnailModel>.getThumbnailUrl(
    thumbnailType: BlazeWidgetItemImageStyle.BlazeThumbnailType?
): String {
    // Only the first item of each type is tried, so a null rendition there skips straight to the
    // fallback.
    val forceThumbnailRenditionUrl: String? = firstOrNull {
        it.type == thumbnailType
    }?.rendition?.url
    if (forceThumbnailRenditionUrl != null) {
        return forceThumbnailRenditionUrl
    }
    return firstOrNull {
        it.type == BlazeWidgetItemImageStyle.BlazeThumbnailType.VERTICAL_TWO_BY_THREE
    }?.rendition?.url
        ?: ""
}
