package com.ixsafen.blazesdk.core.theme.player

/**
 * Defines how bottom player components like share button, name, and mute button are aligned.
 */
enum class BottomComponentsAlignment {
    /**
     * Aligns the bottom components to the entire Blaze container.
     */
    RELATIVE_TO_CONTAINER,

    /**
     * Aligns the bottom components relative to the actual visible player region.
     *
     * This is useful for custom themes or player configurations, such as
     * [BlazePlayerDisplayMode.FIXED_RATIO_9_16], where the player may not occupy the entire container.
     */
    RELATIVE_TO_PLAYER,

    /**
     * Adjusts the CTA layout to be below the player.
     *
     * A custom layout will be applied to the CTA to ensure that the CTA button remains in the user's view.
     * Use this mode for sizes where the player does not fill the full screen.
     */
    FIT_CTA_BELOW_PLAYER,
}
