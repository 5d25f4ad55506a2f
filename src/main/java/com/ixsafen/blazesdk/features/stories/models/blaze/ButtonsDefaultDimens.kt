package com.ixsafen.blazesdk.features.stories.models.blaze

/**
 * Sizes are plain integers and radii are floats, and both are read without units, so callers
 * decide how they are scaled.
 */
object ButtonsDefaultDimens {
    /**
     * Default size for a small button: 24
     */
    const val SMALL_WIDTH = 24
    const val SMALL_HEIGHT = 24
    const val SMALL_RADIUS = 2F

    /**
     * Default size for a generic or medium button: 48
     */
    const val MEDIUM_WIDTH = 48
    const val MEDIUM_HEIGHT = 48
    const val MEDIUM_RADIUS = 8F

    /**
     * Default size for a big button: 72
     */
    const val BIG_WIDTH = 72
    const val BIG_HEIGHT = 72
    const val REGULAR_RADIUS = 4F
}
