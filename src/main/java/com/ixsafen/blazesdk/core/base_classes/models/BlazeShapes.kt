package com.ixsafen.blazesdk.core.base_classes.models

import androidx.annotation.Keep

/**
 * Enum that represents different shapes.
 */

@Keep
enum class BlazeShapes {
    /**
     * Renaming a constant can break any code that looks values up by name.
     */
    SQUARE,
    CIRCLE,
    OTHER
}
