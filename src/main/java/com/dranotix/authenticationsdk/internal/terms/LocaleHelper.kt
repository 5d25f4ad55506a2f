/*
 * Turns a locale setting into a lower-case hyphenated tag. For example, pt_BR becomes pt-br, and
 * an empty setting falls back to the device's first locale.
 */
package com.dranotix.authenticationsdk.internal.terms

import android.content.Context

internal object LocaleHelper {
    /**
     * The configured locale, or the device's, as a web language tag such as "en-us".
     */
    fun getLocaleForWeb(context: Context, localeString: String): String =
        localeString.ifEmpty { context.resources.configuration.locales[0].toLanguageTag() }
            .replace('_', '-')
            .lowercase()
}
