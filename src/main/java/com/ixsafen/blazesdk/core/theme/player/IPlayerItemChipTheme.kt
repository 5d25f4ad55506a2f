package com.ixsafen.blazesdk.core.theme.player

import com.ixsafen.blazesdk.core.base_classes.models.Padding

/**
 * Represents the theme for a player item chip.
 *
 * This interface defines the properties that can be used to customize the appearance
 * of a chip in the player, such as its background color, text color, padding, and text.
 */
interface IPlayerItemChipTheme {
    /** The background color of the chip. */
    var backgroundColor: Int

    /** The text color of the chip. */
    var textColor: Int

    /** The padding values for the chip. */
    var padding: Padding

    /** The text displayed on the chip. */
    var text: String

    /**
     * The empty companion object allows extension functions to supply default chip themes.
     */
    companion object
}
