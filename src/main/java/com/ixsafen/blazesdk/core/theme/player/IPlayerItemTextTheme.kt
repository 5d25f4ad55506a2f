package com.ixsafen.blazesdk.core.theme.player

/**
 * Interface to manage player item text theme.
 *
 * This interface defines the properties that can be used to customize the appearance
 * of the player item text, such as color, size, and font.
 */
interface IPlayerItemTextTheme {
    /** The color of the player item text. */
    var textColor: Int

    /** The size of the player item text. */
    var textSize: Float

    /** The font resource ID for the player item text, if applicable. */
    var fontResId: Int?

    companion object
}
