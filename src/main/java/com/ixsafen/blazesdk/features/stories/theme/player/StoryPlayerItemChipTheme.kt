package com.ixsafen.blazesdk.features.stories.theme.player

import android.content.Context
import com.ixsafen.blazesdk.BaseTheme
import com.ixsafen.blazesdk.core.theme.player.IPlayerItemChipTheme
import kotlinx.parcelize.Parcelize

/**
 * Sealed class representing the base theme for a chip in the Blaze player item.
 *
 * This class extends [BaseTheme] and implements [IPlayerItemChipTheme],
 * defining the structure for the chip's theme including padding, text, text color, and background color.
 */
@Parcelize
sealed class StoryPlayerItemChipTheme : BaseTheme(), IPlayerItemChipTheme {

    /**
     * Implements [BaseTheme] abstract method for converting theme values if needed
     */
    internal override fun applyThemeValuesConversion(context: Context) {
        // Only padding needs conversion here; text and colors are used as given. The IfNeeded
        // variant is called so padding is not scaled again when the chip theme is converted more
        // than once.
        padding.applyThemeValuesConversionIfNeeded(context)
    }
}
