/*
 * Defines the fixed set of country options this feature supports: seven countries plus an "other"
 * fallback. Each option pairs a name string, a flag drawable and a dialing code string resource
 * with an ISO code. Two lookups map a numeric dialing code or an ISO code to one of these options.
 * Any value they do not know returns "other" instead of failing.
 */
package com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.sources

import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption
import com.dranotix.tickets.util.LocaleHelper

/**
 * The options are instance properties, so each instance of this class builds its own set of
 * CountryOption objects.
 */
class SupportedCountriesSource {
    val unitedStates =
        CountryOption(
            R.string.country_name_us,
            R.drawable.ic_country_usa,
            R.string.country_code_us,
            US_COUNTRY_ISO,
        )
    val canada =
        CountryOption(
            R.string.country_name_ca,
            R.drawable.ic_country_ca,
            R.string.country_code_ca,
            CANADA_COUNTRY_ISO,
        )
    val mexico =
        CountryOption(
            R.string.country_name_mx,
            R.drawable.ic_country_mx,
            R.string.country_code_mx,
            MEXICO_COUNTRY_ISO,
        )
    val unitedKingdom =
        CountryOption(
            R.string.country_name_uk,
            R.drawable.ic_country_uk,
            R.string.country_code_uk,
            UNITED_KINGDOM_COUNTRY_ISO,
        )
    val ireland =
        CountryOption(
            R.string.country_name_ie,
            R.drawable.ic_country_ie,
            R.string.country_code_ie,
            IRELAND_COUNTRY_ISO,
        )
    val australia =
        CountryOption(
            R.string.country_name_au,
            R.drawable.ic_country_au,
            R.string.country_code_au,
            AUSTRALIA_COUNTRY_ISO,
        )
    val newZealand =
        CountryOption(
            R.string.country_name_nz,
            R.drawable.ic_country_nz,
            R.string.country_code_nz,
            NEW_ZEALAND_COUNTRY_ISO,
        )
    /**
     * The fallback option has no ISO code.
     */
    val other =
        CountryOption(
            R.string.country_name_other,
            R.drawable.ic_country_other,
            R.string.country_code_other,
            "",
        )

    /**
     * The numeric dialing codes are public, while the ISO strings stay private to this class's
     * lookups.
     */
    companion object {
        const val NA_COUNTRY_CODE = 1
        const val MEXICO_COUNTRY_CODE = 52
        const val UNITED_KINGDOM_COUNTRY_CODE = 44
        const val IRELAND_COUNTRY_CODE = 353
        const val AUSTRALIA_COUNTRY_CODE = 61
        const val NEW_ZEALAND_COUNTRY_CODE = 64

        private const val US_COUNTRY_ISO = "US"
        private const val CANADA_COUNTRY_ISO = "CA"
        private const val MEXICO_COUNTRY_ISO = "MX"
        // The ISO code for the United Kingdom is "GB", so looking up "UK" by ISO returns "other".
        private const val UNITED_KINGDOM_COUNTRY_ISO = "GB"
        private const val IRELAND_COUNTRY_ISO = "IE"
        private const val AUSTRALIA_COUNTRY_ISO = "AU"
        private const val NEW_ZEALAND_COUNTRY_ISO = "NZ"
    }

    /**
     * For example, 52 returns Mexico and 33 returns "other". Code 1 checks LocaleHelper's ISO
     * country against "CA" and returns the US for every other locale.
     */
    fun getCountryOptionByCountryCode(countryCode: Int): CountryOption {
        return when (countryCode) {
            // Code 1 is shared by the US and Canada, so the device locale decides
            NA_COUNTRY_CODE -> {
                if (LocaleHelper.getCountryISO() == CANADA_COUNTRY_ISO) {
                    canada
                } else {
                    unitedStates
                }
            }

            MEXICO_COUNTRY_CODE -> mexico
            UNITED_KINGDOM_COUNTRY_CODE -> unitedKingdom
            IRELAND_COUNTRY_CODE -> ireland
            AUSTRALIA_COUNTRY_CODE -> australia
            NEW_ZEALAND_COUNTRY_CODE -> newZealand
            else -> other
        }
    }

    /**
     * Matching is exact and case-sensitive, so "us" or "ca" in lowercase return "other".
     */
    fun getCountryOptionByCountryISO(countryISO: String): CountryOption {
        return when (countryISO) {
            US_COUNTRY_ISO -> unitedStates
            CANADA_COUNTRY_ISO -> canada
            MEXICO_COUNTRY_ISO -> mexico
            UNITED_KINGDOM_COUNTRY_ISO -> unitedKingdom
            IRELAND_COUNTRY_ISO -> ireland
            AUSTRALIA_COUNTRY_ISO -> australia
            NEW_ZEALAND_COUNTRY_ISO -> newZealand
            else -> other
        }
    }
}
