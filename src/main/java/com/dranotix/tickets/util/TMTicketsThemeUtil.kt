/*
 * Wraps the branding colour in a Theme; 0 means no branding or no context.
 */
package com.dranotix.tickets.util

import android.content.Context

object TMTicketsThemeUtil {
    class Theme(val color: Int)

    @JvmStatic
    fun getTheme(context: Context?) = Theme(TMTicketsBrandingColor.getBrandingColor(context))
}
