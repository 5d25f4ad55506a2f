/*
 * True for any French locale, since only the language is compared.
 */
package com.dranotix.tickets.util

import java.util.Locale

object DeviceIdUtils {
    @JvmStatic
    fun isFrench(): Boolean = Locale.getDefault().language == Locale.FRENCH.language
}
