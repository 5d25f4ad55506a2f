package com.ixsafen.blazesdk.core.theme.player

/**
 * Represents the theme for a player item button.
 *
 * This interface defines the properties that can be used to customize the appearance
 * and behavior of a player item button, such as its color, size, image, and visibility.
 */
interface IPlayerItemButtonTheme {
    /**
     * The color of the item button.
     */
    var color: Int

    /**
     * The image of the item button.
     */
    var image: PlayerItemButtonImageStates

    /**
     * The width of the item button in pixels.
     */
    var width: Int

    /**
     * The height of the item button in pixels.
     */
    var height: Int

    /**
     * The scale type of the item button.
     * Null means no specific scale type is set (uses default).
     * Refers to [BlazeScaleType] options.
     */
    var scaleType: BlazeScaleType?

    /**
     * Indicates whether the item button is visible.
     */
    var isVisible: Boolean

    /**
     * Indicates whether the item button is visible during ad playback.
     */
    var isVisibleForAds: Boolean

    /**
     * The empty companion object gives extensions a place to hang factory or default values for
     * button themes.
     */
    companion object
}
