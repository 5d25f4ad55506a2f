package com.ixsafen.blazesdk.style.shared.models

import androidx.annotation.Keep

/**
 * Represents the vertical positioning of an object along the Y-axis within a layout.
 *
 * - **TOP_TO_TOP:** The top edge of the object aligns with the top edge.
 * - **TOP_TO_BOTTOM:** The top edge of the object aligns with the bottom edge.
 * - **BOTTOM_TO_TOP:** The bottom edge of the object aligns with the top edge.
 * - **BOTTOM_TO_BOTTOM:** The bottom edge of the object aligns with the bottom edge.
 * - **CENTER_TO_TOP:** The center of the object aligns with the top edge.
 * - **CENTER_Y:** The center of the object is aligned along the Y-axis center.
 * - **CENTER_TO_BOTTOM:** The center of the object aligns with the bottom edge.
 */
@Keep
enum class BlazeObjectYPosition {
    /**
     * The order here differs from the documented list, but parcelling stores names, so only
     * renaming matters.
     */
    BOTTOM_TO_BOTTOM,
    BOTTOM_TO_TOP,
    TOP_TO_BOTTOM,
    TOP_TO_TOP,
    CENTER_TO_TOP,
    CENTER_Y,
    CENTER_TO_BOTTOM
}
