package com.ixsafen.blazesdk.core.theme.player

/**
 * Represents the theme for a gradient in the player.
 *
 * This interface defines the properties that can be used to customize the appearance
 * of a gradient element in the player, such as its colors and visibility.
 */
interface IPlayerGradientTheme {
    /** Indicates whether the gradient is visible. */
    var isVisible: Boolean

    /** The starting color of the gradient. */
    var startColor: Int

    /** The ending color of the gradient. */
    var endColor: Int

    /**
     * The empty companion object lets other code add extension members on the interface type; it
     * holds no state here.
     */
    companion object
}
