/*
 * Enumerates nine placements forming a three-by-three grid: vertical row first, then start, center
 * or end.
 */
package com.ixsafen.blazesdk.features.widgets.models.blaze

public enum class BlazeWidgetItemImagePosition {
    TopStart,
    TopCenter,
    TopEnd,

    CenterStart,
    Center,
    CenterEnd,

    BottomStart,
    BottomCenter,
    BottomEnd
}
