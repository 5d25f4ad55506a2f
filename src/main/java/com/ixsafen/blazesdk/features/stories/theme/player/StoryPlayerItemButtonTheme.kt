package com.ixsafen.blazesdk.features.stories.theme.player

import android.content.Context

import com.ixsafen.blazesdk.BaseTheme
import com.ixsafen.blazesdk.convertToPxIfNeeded
import com.ixsafen.blazesdk.core.theme.player.IPlayerItemButtonTheme

/**
 * An abstract class representing the theme configuration for story player buttons.
 * This class extends [BaseTheme] and implements [IPlayerItemButtonTheme] to define a base structure
 * for the appearance and behavior of story player items.
 *
 * When the theme values are converted, the button's width and height are converted using the context.
 */
sealed class StoryPlayerItemButtonTheme : BaseTheme(), IPlayerItemButtonTheme {

    /**
     * Rewrites width and height in place with the converted values, so each button theme relies on
     * being converted once. The shown values arrive as plain numbers like the 48 defaults, and
     * convertToPxIfNeeded decides per value whether a conversion applies.
     */
    internal override fun applyThemeValuesConversion(context: Context) {
        width = convertToPxIfNeeded(context, width)
        height = convertToPxIfNeeded(context, height)
    }
}
