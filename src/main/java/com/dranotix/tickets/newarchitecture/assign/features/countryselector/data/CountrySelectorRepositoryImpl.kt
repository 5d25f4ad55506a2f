/*
 * Chooses which supported country option to show, either from the device country or from the
 * leading dialing code of a phone number. It also splits that code off the number for display. A
 * phone number first goes through extractCountryCode, which returns a known prefix or a bare "+".
 * That prefix is then mapped to an option from SupportedCountriesSource. Dialing code +1 is
 * shared, so the device country decides between Canada and the US. Any unknown country, prefix or
 * empty number maps to the "other" option.
 */
package com.dranotix.tickets.newarchitecture.assign.features.countryselector.data

import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.model.CountryType
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.sources.LocaleCountryResolver
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.sources.SupportedCountriesSource
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.repositories.CountrySelectorRepository

class CountrySelectorRepositoryImpl(
    private val localeCountryResolver: LocaleCountryResolver,
    private val supportedCountriesSource: SupportedCountriesSource,
) :
    CountrySelectorRepository {
    /**
     * The when covers every CountryType value and has no else branch, so adding a new enum value
     * will not compile until it gets a branch here.
     */
    override fun getCountryOptionByCountryCode(): CountryOption {
        return when (localeCountryResolver.getDeviceCountry()) {
            CountryType.US -> supportedCountriesSource.unitedStates
            CountryType.CA -> supportedCountriesSource.canada
            CountryType.MX -> supportedCountriesSource.mexico
            CountryType.UK -> supportedCountriesSource.unitedKingdom
            CountryType.IE -> supportedCountriesSource.ireland
            CountryType.AU -> supportedCountriesSource.australia
            CountryType.NZ -> supportedCountriesSource.newZealand
            CountryType.OTHER -> supportedCountriesSource.other
        }
    }

    /**
     * Null or empty input returns "other" before the extracted code is used.
     */
    override fun getCountryOptionByPhoneNumber(phoneNumber: String?): CountryOption {
        val countryCode = extractCountryCode(phoneNumber)
        if (phoneNumber.isNullOrEmpty()) {
            return supportedCountriesSource.other
        }

        // For example, "+447700900123" gives "+44" and so the United Kingdom. "+33 1 23" gives
        // "+", which falls to the else branch and returns "other".
        return when (countryCode) {
            "+1" -> {
                // Code 1 is shared by the US and Canada, so the device country decides
                if (localeCountryResolver.getDeviceCountry() == CountryType.CA) {
                    supportedCountriesSource.canada
                } else {
                    supportedCountriesSource.unitedStates
                }
            }

            "+52" -> supportedCountriesSource.mexico
            "+61" -> supportedCountriesSource.australia
            "+64" -> supportedCountriesSource.newZealand
            "+353" -> supportedCountriesSource.ireland
            "+44" -> supportedCountriesSource.unitedKingdom
            else -> supportedCountriesSource.other
        }
    }

    /**
     * Returns the first matching known prefix, or "+" when none matches or the input is null or
     * empty. The prefixes do not overlap, so the order of the checks does not change the result.
     * Any number beginning "+1", such as "+1234", counts as code +1.
     */
    private fun extractCountryCode(phoneNumber: String?): String {
        return when {
            phoneNumber.isNullOrEmpty() -> "+"

            phoneNumber.startsWith("+1") -> "+1"
            phoneNumber.startsWith("+52") -> "+52"
            phoneNumber.startsWith("+44") -> "+44"
            phoneNumber.startsWith("+353") -> "+353"
            phoneNumber.startsWith("+61") -> "+61"
            phoneNumber.startsWith("+64") -> "+64"

            else -> "+"
        }
    }

    /**
     * For example, "+44 7700 900123" has "+44" removed, and trimming the leading space gives "7700
     * 900123". An unknown code only loses its "+", so "+33 1 23" becomes "33 1 23". A number
     * without a "+" comes back only trimmed.
     */
    override fun getPhoneNumberWithoutCountryCode(phoneNumber: String?): String {
        val countryCode = extractCountryCode(phoneNumber)

        return if (phoneNumber.isNullOrEmpty()) {
            ""
        } else {
            phoneNumber.removePrefix(countryCode).trim()
        }
    }

    /**
     * Returns all eight options in a fixed order, with "other" last.
     */
    override fun getCountryCodes(): List<CountryOption> {
        return listOf(
            supportedCountriesSource.unitedStates,
            supportedCountriesSource.canada,
            supportedCountriesSource.mexico,
            supportedCountriesSource.unitedKingdom,
            supportedCountriesSource.ireland,
            supportedCountriesSource.australia,
            supportedCountriesSource.newZealand,
            supportedCountriesSource.other,
        )
    }
}
