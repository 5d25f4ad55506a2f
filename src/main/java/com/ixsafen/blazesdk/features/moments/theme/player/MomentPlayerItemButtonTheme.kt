/*
 * Sealed base for the moment player's button themes, whose shared behaviour is converting width
 * and height through DimensionConverter during theme value conversion.
 */
package com.ixsafen.blazesdk.features.moments.theme.player

import android.content.Context
import com.ixsafen.blazesdk.BaseTheme
import com.ixsafen.blazesdk.DimensionConverter
import com.ixsafen.blazesdk.core.theme.player.IPlayerItemButtonTheme

sealed class MomentPlayerItemButtonTheme : BaseTheme(), IPlayerItemButtonTheme {

    override fun applyThemeValuesConversion(context: Context) {
        width = DimensionConverter.convert(context, width)
        height = DimensionConverter.convert(context, height)
    }
}
