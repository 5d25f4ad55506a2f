/*
 * Turns an RGBA hex string, with or without a leading '#', into an Android color int, and falls
 * back to the caller's default when the input is bad.
 */
package com.ixsafen.blazesdk

import android.graphics.Color

internal object ColorStringParser {
    fun rgbaToColorInt(colorString: String, defaultColorInt: Int? = null): Int? {
        return try {
            val cleaned = colorString.trim().trimStart('#')
            val rgbaArgb =
                when (cleaned.length) {
                    6 -> "FF$cleaned"
                    // Moves alpha to the front as parseColor expects, so "11223344" becomes
                    // "44112233".
                    8 -> cleaned.takeLast(2) + cleaned.dropLast(2)
                    else -> return defaultColorInt
                }
            Color.parseColor("#$rgbaArgb")
        } catch (e: IllegalArgumentException) {
            defaultColorInt
        }
    }
}
