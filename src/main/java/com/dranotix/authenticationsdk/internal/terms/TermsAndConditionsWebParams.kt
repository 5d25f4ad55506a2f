/*
 * Picks a terms page from the part after the first hyphen. en-CA keeps its own page, en-IE gets
 * the UK one, and zh-Hant-TW yields null because that part is hant-tw.
 */
package com.dranotix.authenticationsdk.internal.terms

/**
 * The terms of use page for a locale such as "en-us" or "fr-ca"; null where none is published.
 */
internal class TermsAndConditionsWebParams {
    data class Params(val url: String)

    operator fun invoke(locale: String): Params? = when (locale.substringAfter('-', "").lowercase()) {
        "us", "ca" -> Params("https://help.example/terms-of-use-${locale.lowercase()}")
        "gb", "uk", "ie" -> Params("https://help.example/terms-of-use-uk")
        else -> null
    }
}
