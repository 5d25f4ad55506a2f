/*
 * Works only on the digits; a leading "+" decides whether a calling code is read from them.
 */
package com.dranotix.tickets.util

import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.sources.SupportedCountriesSource

/** Splits a phone number into its country calling code and national number. */
object PhoneNumberHelper {
    data class PhoneNumber(val countryCode: Int, val nationalNumber: Long)

    private val callingCodes = listOf(
        SupportedCountriesSource.NA_COUNTRY_CODE, SupportedCountriesSource.MEXICO_COUNTRY_CODE,
        SupportedCountriesSource.UNITED_KINGDOM_COUNTRY_CODE, SupportedCountriesSource.IRELAND_COUNTRY_CODE,
        SupportedCountriesSource.AUSTRALIA_COUNTRY_CODE, SupportedCountriesSource.NEW_ZEALAND_COUNTRY_CODE,
    )

    /** "+44 20 7946 0000" gives 44 and 2079460000; a number without "+" is taken as North American. */
    fun parsePhoneNumber(phoneNumber: String): PhoneNumber {
        val digits = phoneNumber.filter { it.isDigit() }
        if (!phoneNumber.trim().startsWith("+")) {
            // Without "+", one leading 1 is dropped: "1 (416) 555-0000" gives 4165550000, and no
            // digits give 0.
            return PhoneNumber(SupportedCountriesSource.NA_COUNTRY_CODE, digits.removePrefix("1").toLongOrNull() ?: 0L)
        }
        /**
         * The first listed code that prefixes the digits wins, so list order matters when codes
         * share leading digits. With no match, the first digit is taken as the code.
         */
        val code = callingCodes.firstOrNull { digits.startsWith(it.toString()) } ?: digits.take(1).toIntOrNull() ?: 0
        return PhoneNumber(code, digits.removePrefix(code.toString()).toLongOrNull() ?: 0L)
    }
}
