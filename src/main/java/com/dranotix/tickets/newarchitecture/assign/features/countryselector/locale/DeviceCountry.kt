/*
 * Maps a country string onto the app's CountryType values for the LocaleCountryResolver interface.
 */
package com.dranotix.tickets.newarchitecture.assign.features.countryselector.locale

import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.model.CountryType
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.sources.LocaleCountryResolver

class DeviceCountry constructor(private val country: String) : LocaleCountryResolver {

    /**
     * Matching is exact and case-sensitive: both "UK" and "GB" give CountryType.UK, while anything
     * else, including lowercase "us", gives OTHER.
     */
    override fun getDeviceCountry(): CountryType = when (country) {
        "CA" -> CountryType.CA
        "US" -> CountryType.US
        "MX" -> CountryType.MX
        "NZ" -> CountryType.NZ
        "UK", "GB" -> CountryType.UK
        "IE" -> CountryType.IE
        "AU" -> CountryType.AU
        else -> CountryType.OTHER
    }
}
