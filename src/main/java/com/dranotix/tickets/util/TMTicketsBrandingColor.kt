/*
 * Resolves the tickets screens' colours: getBrandingColor reads tickets_branding_color, and
 * getBrandingOrTMColor falls back to tickets_tm_brand_blue whenever that gives 0, so a null
 * context or a fully transparent black resource both count as no branding.
 */
package com.dranotix.tickets.util

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.dranotix.tickets.R

/** The host app's branding colour (tickets_branding_color), else the SDK's own blue. */
object TMTicketsBrandingColor {
    @JvmStatic
    fun getBrandingColor(context: Context?): Int =
        context?.let { ContextCompat.getColor(it, R.color.tickets_branding_color) } ?: 0

    @JvmStatic
    fun getBrandingOrTMColor(context: Context): Int {
        val branding = getBrandingColor(context)
        return if (branding != 0) branding else ContextCompat.getColor(context, R.color.tickets_tm_brand_blue)
    }

    /** The colour of an available ticket's card: the branding colour, else the SDK's blue. */
    @JvmStatic
    fun getTicketColor(context: Context?): Int = context?.let { getBrandingOrTMColor(it) } ?: 0

    /**
     * Masking drops the alpha byte and %06X pads to six hex digits, so 0xFF00A0FF gives #00A0FF.
     */
    @JvmStatic
    fun getHexBrandingColor(context: Context): String = String.format("#%06X", 0xFFFFFF and getBrandingOrTMColor(context))
}

/** Tints a bar of a tickets screen in the branding colour. */
fun setTicketsBrandingColor(view: View) = view.setBackgroundColor(TMTicketsBrandingColor.getBrandingOrTMColor(view.context))
