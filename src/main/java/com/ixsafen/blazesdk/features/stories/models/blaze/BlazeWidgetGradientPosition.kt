package com.ixsafen.blazesdk.features.stories.models.blaze

/**
 * Enum representing the possible positions for a gradient in a Blaze widget.
 *
 * - [TOP]: Gradient position is at the top.
 * - [CENTER]: Gradient position is at the center.
 * - [BOTTOM]: Gradient position is at the bottom.
 */
public enum class BlazeWidgetGradientPosition {
    /**
     * Constant names are written into parcels by BlazeWidgetGradient, so renaming them breaks
     * unparceling.
     */
    TOP,
    CENTER,
    BOTTOM,
}
