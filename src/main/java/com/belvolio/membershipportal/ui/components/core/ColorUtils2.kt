/*
 * Converts a content colour entry's hex string into an ARGB int, falling back to a default when
 * the entry is null.
 */
package com.belvolio.membershipportal.ui.components.core

import android.graphics.Color
import com.belvolio.membershipportal.data.contentful.entries.ColorEntry

object ColorUtils2 {

    @JvmStatic
    fun parseColor(colorEntry: ColorEntry?, defaultColor: Int = Color.TRANSPARENT, flags: Int = 1): Int {
        var alpha = 0f
        var color = defaultColor

        if (flags and 1 != 0) {
            alpha = 1f
        }

        if (flags and 2 != 0) {
            color = Color.TRANSPARENT
        }

        // With the default flags, alpha is 1, so "#336699" becomes "FF336699" and parses as
        // 0xFF336699. Without bit 1, the prefix is "0", which gives a fully transparent colour. A
        // non-hex string makes toLong throw NumberFormatException.
        color = colorEntry?.run {
            // Parses opacity into alpha value in hex form
            val alphaHex = (alpha * 255).toInt().toString(16).uppercase()
            "$alphaHex${colorEntry.colorHexValue.trim().removePrefix("#")}".toLong(16).toInt()
        } ?: color

        return color
    }
}

@JvmName("parseColorOf")
fun parseColor(colorEntry: ColorEntry?, defaultColor: Int = Color.TRANSPARENT): Int = ColorUtils2.parseColor(colorEntry, defaultColor)

fun ColorEntry?.parseColor(defaultColor: Int = Color.TRANSPARENT): Int = ColorUtils2.parseColor(this, defaultColor)
