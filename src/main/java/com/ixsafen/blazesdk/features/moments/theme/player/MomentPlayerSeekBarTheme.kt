package com.ixsafen.blazesdk.features.moments.theme.player

import android.content.Context
import com.ixsafen.blazesdk.BaseTheme
import com.ixsafen.blazesdk.DimensionConverter

/**
 * Represents the visual details of the [MomentPlayerSeekBar].
 */
sealed class MomentPlayerSeekBarTheme : BaseTheme(), IMomentPlayerSeekBarTheme {

    /**
     * Converts the dimensional values from DP to Pixels in the MomentPlayerSeekBar Theme values based on the provided [Context].
     *
     * @param context The [Context] to be used for the conversion.
     * @see com.ixsafen.blazesdk.DimensionConverter
     */
    override fun applyThemeValuesConversion(context: Context) {
        // Each value is overwritten in place, so running this conversion more than once multiplies
        // it by the density again.
        thumbSize = DimensionConverter.dpToPx(context, thumbSize) // Converting `thumbSize` value from dp to pixels.
        // The corner radius is a Float scaled by raw density, so fractions are kept; for example,
        // 2.5dp at density 2.0 gives 5.0px.
        cornerRadius *= context.resources.displayMetrics.density // Converting `cornerRadius` value from dp to pixels.
        progressHeight = DimensionConverter.dpToPx(context, progressHeight) // Converting `progressHeight` value from dp to pixels.
    }
}
