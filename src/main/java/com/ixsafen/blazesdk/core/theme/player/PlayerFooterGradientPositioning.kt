package com.ixsafen.blazesdk.core.theme.player

/**
 * Defines how the player footer gradient is positioned.
 */
enum class PlayerFooterGradientPositioning {
    /**
     * The footer gradient is positioned at the bottom of the Blaze player.
     */
    BOTTOM_TO_PLAYER,

    /**
     * The footer gradient is positioned at the bottom of the Blaze container.
     */
    BOTTOM_TO_CONTAINER,
}
