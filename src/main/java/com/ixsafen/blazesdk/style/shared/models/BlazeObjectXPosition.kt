package com.ixsafen.blazesdk.style.shared.models

import androidx.annotation.Keep

/**
 * Represents the horizontal positioning of an object along the X-axis within a layout.
 *
 * - **START_TO_START:** The start edge of the object aligns with the start edge.
 * - **START_TO_END:** The start edge of the object aligns with the end edge.
 * - **END_TO_START:** The end edge of the object aligns with the start edge.
 * - **END_TO_END:** The end edge of the object aligns with the end edge.
 * - **CENTER_TO_START:** The center of the object aligns with the start edge.
 * - **CENTER_X:** The center of the object is aligned along the X-axis center.
 * - **CENTER_TO_END:** The center of the object aligns with the end edge.
 */
@Keep
enum class BlazeObjectXPosition {
    /**
     * Constants are stored by name when parcelled, so renaming a constant changes how it is read
     * back.
     */
    START_TO_START,
    START_TO_END,
    END_TO_START,
    END_TO_END,
    CENTER_TO_START,
    CENTER_X,
    CENTER_TO_END
}
