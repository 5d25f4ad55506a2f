/*
 * Reports the device locale in the forms used by web pages, country lookups and request headers.
 */
package com.dranotix.tickets.util

import android.content.Context
import java.util.Locale

object LocaleHelper {
    /** The device locale as the web pages name it, such as "en-us". */
    @JvmStatic
    fun getLocaleForWeb(context: Context?): String {
        // Uses the first configured locale, and the default when there is no context.
        val locale = context?.resources?.configuration?.locales?.get(0) ?: Locale.getDefault()
        // A locale without a country gives a trailing hyphen, such as "fr-".
        return "${locale.language}-${locale.country}".lowercase()
    }

    /** The country of the device locale, such as "CA". */
    @JvmStatic
    fun getCountryISO(): String = Locale.getDefault().country

    /** The device locale as an Accept-Language value, such as "en-CA". */
    @JvmStatic
    fun getAcceptLanguageHeader(): String = Locale.getDefault().toLanguageTag()
}
