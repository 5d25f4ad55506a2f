package com.ixsafen.blazesdk.features.moments.theme.player

import android.content.Context
import com.ixsafen.blazesdk.BaseTheme
import com.ixsafen.blazesdk.core.theme.player.IPlayerItemChipTheme

/**
 * Represents the abstract base class for Moment Player Item Chips themes.
 *
 * @property padding The padding for the chip.
 * @property text The text to be displayed on the chip.
 * @property textColor The color of the text on the chip.
 * @property backgroundColor The background color of the chip.
 */
sealed class MomentPlayerItemChipTheme : BaseTheme(), IPlayerItemChipTheme {
    /**
     * Every chip variant shares this step: only padding needs converting against the context,
     * while text and colors are used as given.
     */
    internal override fun applyThemeValuesConversion(context: Context) {
        padding.applyThemeValuesConversionIfNeeded(context = context)
    }
}
